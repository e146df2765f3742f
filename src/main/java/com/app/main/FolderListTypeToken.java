package com.app.main;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeCapture;

public final class FolderListTypeToken extends TypeCapture<ArrayList<HashMap<String, Object>>> {
}
