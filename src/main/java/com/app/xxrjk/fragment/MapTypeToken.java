package com.app.xxrjk.fragment;

import java.util.HashMap;

public final class MapTypeToken extends
        com.google.gson.reflect.TypeToken<HashMap<String, Object>> {
}
