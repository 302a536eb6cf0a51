package com.garlevel.mobilebank.pay;

/**
 * The CCB SDK's answer when it pays without the CCB app ("1"); it ends like the app path.
 */
class CcbPayListener extends CcbPayReturnListener {

	CcbPayListener(CcbPayChannel channel) {
		super(channel);
	}
}
