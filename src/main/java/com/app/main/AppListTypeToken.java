package com.app.main;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeCapture;

public final class AppListTypeToken extends TypeCapture<ArrayList<HashMap<String, Object>>> {
}
