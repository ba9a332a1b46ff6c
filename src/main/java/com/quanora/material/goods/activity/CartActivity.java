/*
 * Shows the shopping cart as a standalone screen by placing a CartFragment in the fl_content
 * container. The fragment is marked as opened from this activity. onSaveInstanceState stores it
 * under the key "cartFragment", and onCreate restores it from that key, so recreation reuses the
 * fragment rather than building a new one.
 */
package com.quanora.material.goods.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanora.core.BaseActivity;
import com.quanora.material.R;
import com.quanora.material.main.fragment.CartFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 购物车
 */
public class CartActivity extends BaseActivity {
    //购物车fragment
    @Bind(R.id.fl_content)
    FrameLayout flContent;

    private CartFragment cartFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        ButterKnife.bind(this);

        // On recreation the fragment comes back from the saved state; otherwise a new instance is
        // made.
        if (savedInstanceState != null) {
            cartFragment = (CartFragment) getSupportFragmentManager().getFragment(savedInstanceState, "cartFragment");
        } else {
            cartFragment = CartFragment.newInstance();
        }
        // Set on both the new and the restored fragment, since the flag is applied on every
        // creation.
        cartFragment.setFromCartActivity(true);

        // replace clears whatever is in fl_content first, so the restored fragment is not added
        // twice.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, cartFragment).commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate.
        getSupportFragmentManager().putFragment(outState, "cartFragment", cartFragment);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
