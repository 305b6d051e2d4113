package com.selvobex.entity;

/**
 * 团信息
 */

public class GroupInfo extends BaseInfo {
}
