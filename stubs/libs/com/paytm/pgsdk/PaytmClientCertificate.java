// Stand-in for the Paytm payment SDK (com.paytm.pgsdk): the client certificate that initialize()
// takes; the app passes none.
package com.paytm.pgsdk;

public class PaytmClientCertificate {
}
