package com.selvobex.entity;

import java.io.Serializable;

public class Old_ArrayTiE implements Serializable {
}
