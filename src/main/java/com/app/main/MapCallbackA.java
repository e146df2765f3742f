package com.app.main;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class MapCallbackA extends TypeToken<HashMap<String, Object>> {}
