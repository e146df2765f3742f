package com.app.main;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeCapture;

public final class ShareListTypeToken extends TypeCapture<ArrayList<HashMap<String, Object>>> {
}
