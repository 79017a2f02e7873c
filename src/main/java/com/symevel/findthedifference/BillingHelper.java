/*
 * Drives in-app purchases through a billing client built in init, with this object passed in as
 * the k implementation. init connects, and a successful connection fetches product details for a
 * fixed list of ids, caches them in m_SkusList and reports ids with prices as JSON. purchase
 * launches a flow only for a cached id while connected. Updates become onPurchased JSON with type
 * 1 followed by onConsumeHandler, or else onError calls. restore scans the purchase history for a
 * single id and reports it as type 4, or reports onError(3, 0).
 */
package com.symevel.findthedifference;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.b_2;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.e_2;
import com.android.billingclient.api.f_2;
import com.android.billingclient.api.g_2;
import com.android.billingclient.api.h;
import com.android.billingclient.api.i;
import com.android.billingclient.api.j;
import com.android.billingclient.api.k;
import com.android.billingclient.api.l;
import com.android.billingclient.api.m;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BillingHelper implements k
{
  /**
   * Connection states written by the listener in connect; only connced lets purchase start a flow.
   */
  public enum connectStatusTypes {waiting, connced, fail, disconnectd}

  final String TAG = "OnlineMatch-BillingHelper";
  public static Handler UIHandler = new Handler(Looper.getMainLooper());
  private Activity m_Activity;
  private c_2 m_BillingClient;
  public connectStatusTypes m_ConnectStatus = connectStatusTypes.waiting;
  private BillingCallback m_BillingCallback;
  /**
   * Replaced whole by each successful detail query; purchase searches it by product id, so it
   * stays empty until the first query answers.
   */
  public List<SkuDetails> m_SkusList = new ArrayList<SkuDetails>();

  public BillingHelper(Activity activity) {
    this.m_Activity = activity;
  }

  /**
   * 서버 연결
   */
  private void connect() {
    // Status moves from waiting to connced or fail on the result code, and to disconnectd when b()
    // is called; nothing here reconnects on its own, only purchase calls connect again.
    m_BillingClient.h(new e_2() {
      @Override
      public void a(g_2 billingResult) {
        if (billingResult.a() == 0) {
          // The billing client is ready.
          m_ConnectStatus = connectStatusTypes.connced;
          Log.d(TAG, "구글 Setup");
          // Details are fetched right after each successful connection, so prices reach the
          // callback without any extra call.
          getSkuDetailList();
        } else {
          m_ConnectStatus = connectStatusTypes.fail;
          Log.d(TAG, "구글 결제 서버 접속 실패 :" + billingResult.a());
        }
      }

      @Override
      public void b() {
        Log.d(TAG, "구글 결제 서버와 접속이 끊어졌습니다.");
        m_ConnectStatus = connectStatusTypes.disconnectd;
      }
    });
  }

  public interface BillingCallback {
    /**
     * @param type 0:에러, 1~:결제타입
     * @param code 1:결제 종료, 2~ 오류코드
     */
    void onError(int type, int code);

    void onPurchased(final int type, String result_json);
    void onUpdatePrice(String string);
  }

  /**
   * 결제 성공후 처리루틴
   */
  private void onPurchaseHandler(final Purchase purchase) {
    try {
      // Only purchases whose d() is 1 are reported and passed on; any other value is just logged.
      if (purchase.d() == 1) {
        JSONObject data = new JSONObject();
        data.put("orderid" , purchase.b());
        data.put("payload" , purchase.a());
        data.put("signature" , purchase.f());
        data.put("token" , purchase.e());
        data.put("productid" , purchase.g());
      // The JSON is reported before onConsumeHandler runs, and on the thread that delivered the
      // update rather than through runOnUI.
      m_BillingCallback.onPurchased( 1, data.toString() );
        onConsumeHandler(purchase.e(), purchase.a());
      }
      Log.d("onPurchaseHandler =>", purchase.g() + ":" + purchase.e() + "::" + purchase.a());
    } catch(JSONException e) {
      Log.e(TAG, "Failed to create JSONObject", e);
      // A JSON failure reports onError(0, 0), the same pair purchase uses.
      m_BillingCallback.onError(0, 0);
    }
  }

  private static void runOnUI(Runnable r) {
    UIHandler.post(r);
  }

  public void getSkuDetailList() {
    List<String> skuList = new ArrayList<String>();
    skuList.add( "5ab637adb743b" );
    skuList.add( "5ab6381d31bd1" );
    skuList.add( "5ab637fa25fb7" );
    skuList.add( "5ab638690fda8" );
    skuList.add( "5ab637d3a2052" );
    skuList.add( "5ab6384437ae8" );
    skuList.add( "5cf75802207dc" );
    skuList.add( "5fb234c515edd" );
    skuList.add( "5fb234feb3679" );
    skuList.add( "5fb2352a9858e" );
    skuList.add( "5fb2355ba6f8d" );
    skuList.add( "5fb2358286ed6" );
    skuList.add( "5fb235af55bfb" );

    l.a_2 get_params = l.c();
    get_params.b(skuList);
    get_params.c("inapp");

    // On code 0 with a list, each entry becomes an object with "productid" and "price", so two
    // entries give a two-object array. Only a non-empty array reaches onUpdatePrice; a null list
    // or any other code is only logged.
    m_BillingClient.g(get_params.a(), new m() {
      @Override
      public void a(g_2 billingResult, List<SkuDetails> list) {
        String result = "";
        if (billingResult.a() == 0) {
          // Process the result.
          if (list != null) {
            Log.d(TAG, "상품 갯수 :" + list.size());
            JSONArray item_list = new JSONArray();
            for (int ii = 0; ii < list.size(); ii++) {
              SkuDetails detailitem = list.get(ii);
              Log.d(TAG, detailitem.c() + ":" + detailitem.d() + ":" + detailitem.b());
              try {
                JSONObject item_detail = new JSONObject();
                item_detail.put("productid", detailitem.c());
                item_detail.put("price", detailitem.b());
                item_list.put(item_detail);
              } catch (JSONException e) {
                Log.e(TAG, "Failed to create JSONObject", e);
              }
            }
            // The cached list is replaced even when it is empty, and purchase then finds no ids.
            m_SkusList = list;
            if (item_list.length() > 0) m_BillingCallback.onUpdatePrice(item_list.toString());
            return;
          } else {
            result = "상품 정보가 존재하지 않습니다.";
          }
        } else {
          result = "상품 정보를 가지고 오지 못했습니다 : " + billingResult.a();
        }
        Log.d(TAG, result);
      }
    });
  }

  /**
   * Must run before purchase, restore or the handlers, which all use m_BillingClient; this object,
   * as the k implementation, is passed to builder.c.
   */
  public BillingHelper init(BillingCallback billingCallback) {
    Log.d(TAG, "구글 결제 초기화.");
    this.m_BillingCallback = billingCallback;
    c_2.a_2 builder = c_2.d(m_Activity);
    builder.b();
    builder.c(this);
    m_BillingClient = builder.a();
    connect();
    return this;
  }

  public void onAcknowledgeHandler(final String token, String productID) {
    a_2.a_3 params = a_2.b();
    params.b(token);
    a_2 acknowledge_params = params.a();
    // The outcome is only logged with the token and is never reported to the callback.
    m_BillingClient.a(acknowledge_params, new b_2() {
      @Override
      public void a(g_2 billingResult) {
        Log.d(TAG, (
          (billingResult.a() == 0) ?
            "상품 저장 완료 =>" + token :
            "상품 저장 실패 오류 코드 : " + billingResult.a() + ": 상품 코드 :" + token
          ));
      }
    });
  }

  public void onConsumeHandler(final String purchaseToken, String productID) {
    Log.d("onConsumeHandler =>", purchaseToken + "::" + productID);
    h.a_2 consume_params = h.b();
    consume_params.b(purchaseToken);
    h consumeParams = consume_params.a();

    // The outcome is only logged; a failed consume is not reported to m_BillingCallback.
    m_BillingClient.b(consumeParams, new i() {
            @Override
            public void a(g_2 billingResult, String purchaseToken) {
              Log.d(TAG, (
                      (billingResult.a() == 0) ?
                              "상품을 소모하였습니다 =>" + purchaseToken :
                              "상품 소모에 실패 오류 코드 : " + billingResult.a() + ": 상품 코드 :" + purchaseToken
              ));
            }
    });
  }

  /**
   * Code 0 with a list sends each purchase through onPurchaseHandler. Code 7 takes the list from
   * m_BillingClient.f("inapp") and handles each entry, or reports an error if the result is null
   * or the list is empty. Every other code, and code 0 with a null list, reports onError(0, code)
   * on the main looper.
   */
  @Override
  public void onPurchasesUpdated(g_2 billingResult, List<Purchase> purchases) {
    Log.d(TAG, "onPurchasesUpdated : " + billingResult.a());
    if (purchases == null) {
      Log.d(TAG, "purchases null");
    }
    if (billingResult.a() == 0
      && purchases != null) {
      for (Purchase purchase : purchases) {
        onPurchaseHandler(purchase);
      }
    } else if (billingResult.a() == 7) {
      // Item already owned: handle the purchases already made
      Purchase.a_2 queryAlreadyPurchasesResult = m_BillingClient.f("inapp");
      if (queryAlreadyPurchasesResult != null && queryAlreadyPurchasesResult.a().size() > 0) {
        List <Purchase> alreadyPurchases = queryAlreadyPurchasesResult.a();
        for (Purchase purchase : alreadyPurchases) {
          onPurchaseHandler(purchase);
        }
      } else {
        runOnUI(new Runnable() {
          @Override
          public void run() {
            m_BillingCallback.onError(0, billingResult.a());
          }
        });
      }
    } else if (billingResult.a() == 1) {
      // Handle an error caused by a user cancelling the purchase flow.
      runOnUI(new Runnable() {
        @Override
        public void run() {
        m_BillingCallback.onError(0, billingResult.a());
        }
      });
    } else {
      // Handle any other error codes.
      runOnUI(new Runnable() {
        @Override
        public void run() {
      m_BillingCallback.onError(0, billingResult.a());
        }
      });
    }
  }

  /**
   * Three outcomes. Connected with a cached matching id launches the flow and returns without any
   * callback. Connected without a match refetches details and reports onError(0, 0). Not connected
   * calls connect and also reports onError(0, 0), so the caller has to try again later.
   */
  public void purchase(String productID)
  {
    Log.d(TAG, "purchase");
    Boolean check = false;
    if (this.m_ConnectStatus == connectStatusTypes.connced) {
      for (int i = 0; i < m_SkusList.size(); i++) {
        SkuDetails item = m_SkusList.get(i);
        if(item.c().equals(productID)) {
          f_2.a_2 params = f_2.e();
          params.b(item);
          f_2 flowParams = params.a();

          // The returned code is only logged, not checked.
          g_2 responseCode = m_BillingClient.c(m_Activity, flowParams);
          check = true;
          Log.d(TAG, "결제 정보" + productID + ":" + responseCode.a());
          break;
        }
      }
      if (check) {
        return;
      } else {
        Log.d(TAG, "정보 없음");
        getSkuDetailList();
      }
    } else {
      connect();
    }
    m_BillingCallback.onError(0, 0);
  }

  /**
   * 과거 영구 결제 상품 있는지 확인
   */
  public void restore()
  {
    Log.d(TAG, "restore");
    // Queries the "inapp" history. The first record whose e() equals the single id checked is
    // reported as onPurchased(4, json) with an empty orderid, and the listener returns there. If
    // none matches, the list is null or the code is not 0, onError(3, 0) is reported.
    m_BillingClient.e("inapp", new j() {
      @Override
      public void a(g_2 billingResult, List<PurchaseHistoryRecord> purchaseHistoryRecordList) {
        if (billingResult.a() == 0
        && purchaseHistoryRecordList != null) {
          boolean haverecord = false;
          for (PurchaseHistoryRecord record : purchaseHistoryRecordList) {
            if (! record.e().equals("5e8beba6aa490")) continue;
            haverecord = true;
            try {
              JSONObject data = new JSONObject();
              data.put("orderid", "");
              data.put("payload", record.a());
              data.put("signature", record.d());
              data.put("token", record.c());
              data.put("productid", record.e());
              m_BillingCallback.onPurchased(4, data.toString());
            } catch(JSONException e) {
              // A JSON failure reports onError(3, 0) once and still returns, so no second error
              // follows.
              m_BillingCallback.onError(3, 0);
            }
            return;
          }
          if (haverecord) return;
        }
        m_BillingCallback.onError(3, 0);
      }
    });
  }
}
