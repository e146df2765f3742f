package com.app.main;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class DetailMapTypeToken extends TypeToken<HashMap<String, Object>> {
}
