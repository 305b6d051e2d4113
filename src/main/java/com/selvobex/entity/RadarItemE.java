/*
 * Holds a name with its right and error counts, set through the constructor in public, mutable
 * fields.
 */
package com.selvobex.entity;

public class RadarItemE
{
	public String name;
	public int rightNum;
	public int errorNum;

	public RadarItemE( String name , int rightNum , int errorNum )
	{
		this.name = name;
		this.rightNum = rightNum;
		this.errorNum = errorNum;
	}
}
