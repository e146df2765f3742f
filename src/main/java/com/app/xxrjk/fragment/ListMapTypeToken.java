package com.app.xxrjk.fragment;

import java.util.ArrayList;
import java.util.HashMap;

public final class ListMapTypeToken extends
        com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, Object>>> {
}
