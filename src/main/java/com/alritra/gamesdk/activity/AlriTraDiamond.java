package com.alritra.gamesdk.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.alritra.gamecenter.android.AlriTraResponse;
import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamesdk.api.ThirdPay;
import com.alritra.gamesdk.config.AlriTraServer;
import com.alritra.gamesdk.model.PayResponseInfo;
import com.alritra.gamesdk.util.SDKLog;
import com.alritra.gamesdk.util.Util;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * Diamond, coin and single-player purchases. A diamond or coin purchase asks the pay server for an
 * order, then pays it in the hall's card dialog (built-in pay types) or through the channel SDK;
 * the order's status ends it.
 */
public class AlriTraDiamond {
	static final String TAG = "AlriTraDiamond";
	/** The code onComplete gets when an order is still unpaid after every query. */
	public static final int QUERY_TIMEOUT = -3;
	static final int QUERY_TIMES = 5;
	static final long QUERY_DELAY = 2000;

	/** The screen whose card pay is running (its progress dialog closes with the result). */
	public static AlriTraActivity payScreen = null;

	public static void buyDiamond(String buttonid, String goodsid, String goodsname, String price, AlriTra.PurchaseListener l) {
		order(buttonid, goodsname, goodsid, price, "diamond", null, l);
	}

	public static void buyCoinDirect(String prodId, String goodsName, String count, String price, AlriTra.PurchaseListener l) {
		order(prodId, goodsName, count, price, "coin", null, l);
	}

	public static void buyCoinDirect(String prodId, String goodsName, String count, String price, String orderId, AlriTra.PurchaseListener l) {
		order(prodId, goodsName, count, price, "coin", orderId, l);
	}

	/** Asks for an order and pays it by the pay type the server gives. */
	static void order(final String prodId, final String prodName, String count, String price, String type, String orderId,
			final AlriTra.PurchaseListener l) {
		Bundle parameters = new Bundle();
		Util.packArgs(parameters);
		parameters.putString("prodId", prodId);
		parameters.putString("prodName", prodName);
		parameters.putString("prodCount", count);
		parameters.putString("prodPrice", price);
		parameters.putString("orderType", type);
		if (orderId != null) {
			parameters.putString("orderId", orderId);
		}
		Util.sendMsg(AlriTra.getServer() + "v1/pay/order/create", parameters, new Listener(l) {
			public void onComplete(String url, String response) {
				AlriTraResponse tyr = new AlriTraResponse(response);
				if (tyr.getCode() != 0) {
					l.onFail(response);
					return;
				}
				try {
					JSONObject jo = new JSONObject(response).getJSONObject("result");
					String payType = jo.getString("payType");
					if (isBuiltIn(payType)) {
						AlriTra.hallPay(prodId, prodName, jo.getString("orderPlatformId"), jo.optString("lastChargeCategory"), jo.getString("charge"));
					} else {
						ThirdPay.getIns().pay(payType, tyr);
					}
				} catch (Exception e) {
					e.printStackTrace();
					l.onFail(response);
				}
			}
		}, null);
	}

	/** The pay types the SDK's own pay screens take (as AlriTra.payByType). */
	static boolean isBuiltIn(String payType) {
		return payType.equals("yee") || payType.equals("alritra") || payType.equals("shediao") || payType.equals("360");
	}

	/** Spends prodPrice diamonds on prodCount of a product. */
	public static void consumeDiamond(String prodId, String prodName, String prodCount, String prodPrice, final AlriTra.PurchaseListener l) {
		Bundle parameters = new Bundle();
		Util.packArgs(parameters);
		parameters.putString("prodId", prodId);
		parameters.putString("prodName", prodName);
		parameters.putString("prodCount", prodCount);
		parameters.putString("prodPrice", prodPrice);
		Util.sendMsg(AlriTra.getServer() + "v1/pay/diamond/consume", parameters, new Listener(l) {
			public void onComplete(String url, String response) {
				l.onComplete(new AlriTraResponse(response).getCode(), response);
			}
		}, null);
	}

	public static void getDiamondList(final AlriTra.DiamondCallback l) {
		Bundle parameters = new Bundle();
		Util.packArgs(parameters);
		Util.sendMsg(AlriTra.getServer() + "v1/pay/diamond/list", parameters, new Listener(null) {
			public void onComplete(String url, String response) {
				AlriTraResponse tyr = new AlriTraResponse(response);
				if (tyr.getCode() == 0) {
					l.onSuccess(0, response);
				} else {
					l.onFailure(tyr.getCode(), response);
				}
			}

			void fail() {
				l.onFailure(-2, AlriTraLogin.NET_ERROR);
			}
		}, null);
	}

	/** A single-player product goes through the pay flow; its result goes to the danji listener. */
	public static void payDanjiProd(String buttonid, String itemName, String price) {
		SDKLog.d(TAG, "danji " + buttonid + " " + itemName + " " + price);
		AlriTra.pay(buttonid, itemName, buttonid + "." + System.currentTimeMillis(), new DanjiPay());
	}

	static class DanjiPay implements AlriTra.PurchaseListener {
		public void onCancel(String message) {
			AlriTra.getDanjiPurchaseListener().onCancel(message);
		}

		public void onFail(String message) {
			AlriTra.getDanjiPurchaseListener().onFail(message);
		}

		public void onSuccess(String message) {
			AlriTra.getDanjiPurchaseListener().onSuccess(message);
		}

		// the danji listener hears only the end of a purchase
		public void onPayInProcess(String message) {
		}

		public void onPayInitiated(String message) {
		}

		public void onComplete(int code, String message) {
			if (code == 0) {
				onSuccess(message);
			} else {
				onFail(message);
			}
		}
	}

	/** Asks the server for the order's status until it is paid or failed, QUERY_TIMES at most. */
	public static void queryOrderStatus(String orderId) {
		query(orderId, QUERY_TIMES);
	}

	static void query(final String orderId, final int left) {
		Bundle parameters = new Bundle();
		Util.packArgs(parameters);
		parameters.putString("platformOrderId", orderId);
		Util.sendMsg(AlriTraServer.URL_QUERY_ORDER, parameters, new Listener(null) {
			public void onComplete(String url, String response) {
				PayResponseInfo info = new Gson().fromJson(response, PayResponseInfo.class);
				String status = info == null || info.result == null ? null : info.result.status;
				if ("40".equals(status) || "41".equals(status)) {
					queryResult(0, response, "充值成功");
				} else if ("42".equals(status)) {
					queryResult(-2, response, "消费失败");
				} else if (left > 1) {
					if (left == QUERY_TIMES && AlriTra.getPurchaseListener() != null) {
						AlriTra.getPurchaseListener().onPayInProcess(response);
					}
					try {
						Thread.sleep(QUERY_DELAY);
					} catch (InterruptedException e) {
						return;
					}
					query(orderId, left - 1);
				} else {
					queryResult(QUERY_TIMEOUT, response, "支付超时");
				}
			}

			void fail() {
				queryResult(-2, AlriTraLogin.NET_ERROR, "网络连接失败！");
			}
		}, null);
	}

	/** Ends a purchase: closes the pay screens and tells the purchase listener. */
	public static void queryResult(int code, String response, String msg) {
		SDKLog.d(TAG, msg + " " + response);
		closePay();
		if (AlriTra.isShowDialog) {
			showPayResultDialog(msg);
		}
		if (AlriTra.getPurchaseListener() != null) {
			AlriTra.getPurchaseListener().onComplete(code, response);
		}
	}

	static void closePay() {
		final Activity act = AlriTra.getAct();
		act.runOnUiThread(new Runnable() {
			public void run() {
				if (payScreen != null) {
					payScreen.dialogClose();
					payScreen = null;
				}
				Dialog d = AlriTra.getCurrentDialog();
				if (d != null) {
					d.dismiss();
					AlriTra.setCurrentDialog(null);
				}
				if (AlriTra.payAct != null) {
					AlriTra.payAct.finish();
					AlriTra.payAct = null;
				}
			}
		});
	}

	public static void showPayResultDialog(final String info) {
		final Activity act = AlriTra.getCurrentAct() != null ? AlriTra.getCurrentAct() : AlriTra.getAct();
		act.runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(act).setMessage(info).setPositiveButton(android.R.string.ok, null).show();
			}
		});
	}

	/** A request's network failures end the purchase as failed. */
	abstract static class Listener implements Util.RequestListener {
		final AlriTra.PurchaseListener purchase;

		Listener(AlriTra.PurchaseListener purchase) {
			this.purchase = purchase;
		}

		void fail() {
			if (purchase != null) {
				purchase.onFail(AlriTraLogin.NET_ERROR);
			}
		}

		public void onIOException(IOException ex) {
			fail();
		}

		public void onFileNotFoundException(FileNotFoundException ex) {
			fail();
		}

		public void onMalformedURLException(MalformedURLException ex) {
			fail();
		}
	}
}
