package com.app.main;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeCapture;

public final class SearchListTypeToken extends TypeCapture<ArrayList<HashMap<String, Object>>> {
}
