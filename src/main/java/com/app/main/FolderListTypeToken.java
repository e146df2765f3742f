package com.app.main;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class FolderListTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
