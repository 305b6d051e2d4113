package com.selvobex.entity;

import java.io.Serializable;

public class InsertModel implements Serializable {
}
