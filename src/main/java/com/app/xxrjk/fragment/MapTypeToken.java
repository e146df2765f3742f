package com.app.xxrjk.fragment;

import java.util.HashMap;

public final class MapTypeToken extends
        reflect.GenericType<HashMap<String, Object>> {
}
