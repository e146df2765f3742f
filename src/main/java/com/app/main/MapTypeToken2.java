package com.app.main;

import java.util.HashMap;

import reflection.TypeHolder;

public final class MapTypeToken2 extends TypeHolder<HashMap<String, Object>> {}
