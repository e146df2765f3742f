package com.app.main;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeCapture;

public final class ThumbListTypeToken extends TypeCapture<ArrayList<HashMap<String, Object>>> {
}
