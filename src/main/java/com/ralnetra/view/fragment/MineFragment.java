/*
 * Shows the signed-in rider's profile with links to the wallet and a data-center web page, and
 * lets the rider log out by tapping the avatar. Profile text is filled only when a
 * GetRiderInfoMessage event arrives over EventBus. The fragment is registered for that event from
 * onCreateView until onDestroyView. Logging out asks for confirmation and calls the logout
 * endpoint. On either outcome it clears the stored token and cached user, then returns to the
 * login screen.
 */
package com.ralnetra.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralnetra.R;
import com.ralnetra.common.AppManager;
import com.ralnetra.common.NetWorkManager;
import com.ralnetra.dialog.CurrencyDialog;
import com.ralnetra.model.bean.GetRiderInfoMessage;
import com.ralnetra.model.remote.ReceivingOrderService;
import com.ralnetra.response.ConfigInfo;
import com.ralnetra.utils.CommonUtils;
import com.ralnetra.utils.PersistentInMemory;
import com.ralnetra.utils.SpUtils;
import com.ralnetra.view.activity.LoginActivity;
import com.ralnetra.view.activity.WebActivity;
import com.ralnetra.view.activity.wallet.WalletActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MineFragment extends Fragment {

    ImageView ivHead;
    TextView tvName;
    TextView tvPhone;
    FrameLayout flMoney;
    FrameLayout flDataCenter;
    TextView tvVersionName;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Registration is paired with the unregister in onDestroyView, so events reach the
        // fragment only while its views exist.
        EventBus.getDefault().register(this);
        ReceivingOrderService receivingOrderService = NetWorkManager.INSTANCE.getRetrofit().create(ReceivingOrderService.class);
        ivHead = view.findViewById(R.id.am_iv_head);
        tvName = view.findViewById(R.id.am_tv_name);
        tvPhone = view.findViewById(R.id.am_tv_phone);
        flMoney = view.findViewById(R.id.fl_money);
        flDataCenter = view.findViewById(R.id.fl_data_center);
        tvVersionName = view.findViewById(R.id.tv_version_name);
        ivHead.setOnClickListener(v -> {
            CurrencyDialog currencyDialog = new CurrencyDialog(getActivity(), "确定退出登录？", new CurrencyDialog.IOnCurrencyClickListener() {
                @Override
                public void onSure() {
                    // The session ends here once the server has the logout, or could not be
                    // reached: the request's token header is read when the call runs.
                    receivingOrderService.logout().enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            signOut();
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            signOut();
                        }
                    });
                }
            });
            currencyDialog.show();
        });
        flMoney.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), WalletActivity.class));
        });
        flDataCenter.setOnClickListener(v -> {
            // Without loaded config info the tap does nothing. Otherwise the report page opens
            // with the stored token appended as a query parameter, or an empty token if none is
            // saved.
            ConfigInfo info = PersistentInMemory.getInstance().getConfigInfo();
            if (info != null) {
                startActivity(new Intent(getActivity(), WebActivity.class)
                        .putExtra("url", info.getRiderReportH5() + "?token=" + SpUtils.INSTANCE.getString("token",""))
                        .putExtra("title", "数据中心"));
            }
        });
        return view;
    }

    /**
     * MAIN thread mode lets the handler set TextViews directly. The event's own fields are not
     * read; values come from the in-memory personal info, and nothing changes while that is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(GetRiderInfoMessage bean) {
        if (PersistentInMemory.getInstance().getPersonalInfoBean() != null) {
            tvName.setText(PersistentInMemory.getInstance().getPersonalInfoBean().getName());
            tvPhone.setText(PersistentInMemory.getInstance().getPersonalInfoBean().getMobile());
            tvVersionName.setText(CommonUtils.getVersionName(getActivity()));
        }
    }

    private void signOut() {
        // Local session data is cleared before the attachment check, so it is wiped even when no
        // screens are switched.
        SpUtils.INSTANCE.remove("token");
        PersistentInMemory.getInstance().setPersonalInfoBean(null);
        PersistentInMemory.getInstance().setUserId(null);
        // A profile whose host has closed meanwhile has no screens to close or open.
        if (!isAdded()) {
            return;
        }
        // Other tracked activities close first, then the login screen starts and the host activity
        // finishes last.
        AppManager.INSTANCE.finishAllActivityEMain();
        startActivity(new Intent(getActivity(), LoginActivity.class));
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }
}
