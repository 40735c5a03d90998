/*
 * EgameFee never calls egameFeeFailed here.
 */
package cn.egame.terminal.egameforonlinegame;

/** Stand-in for the closed China Telecom Egame fee SDK's listener. */
public interface EgameFeeResultListener {
	void egameFeeSucceed(String orderId, int payId, String message);

	void egameFeeFailed(int errorCode);

	void egameFeeCancel();
}
