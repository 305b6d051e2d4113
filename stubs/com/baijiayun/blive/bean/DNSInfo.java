// The live SDK's HTTP-DNS answer of a CDN entry, handed on whole to the player.
package com.baijiayun.blive.bean;

public class DNSInfo {
}
