package com.app.main;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class MapTypeToken2 extends TypeToken<HashMap<String, Object>> {}
