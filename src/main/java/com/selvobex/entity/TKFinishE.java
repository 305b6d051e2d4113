/*
 * Adds no members; everything it has comes from BaseEntity.
 */
package com.selvobex.entity;

public class TKFinishE extends BaseEntity{

}
