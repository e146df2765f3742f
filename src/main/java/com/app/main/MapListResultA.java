package com.app.main;

import java.util.ArrayList;
import java.util.HashMap;

import reflection.TypeHolder;

public final class MapListResultA extends TypeHolder<ArrayList<HashMap<String, Object>>> {}
