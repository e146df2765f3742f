package com.app.main;

import java.util.HashMap;

import reflection.TypeHolder;

public final class MapCallbackC extends TypeHolder<HashMap<String, Object>> {}
