package com.app.main;

import java.util.HashMap;

import reflect.TypeCapture;

public final class DetailMapTypeToken extends TypeCapture<HashMap<String, Object>> {
}
