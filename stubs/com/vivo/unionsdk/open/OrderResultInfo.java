// Stand-in for the union SDK's order result, handed to the payment callback.
package com.vivo.unionsdk.open;

public class OrderResultInfo {
}
