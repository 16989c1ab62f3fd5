// Stands in for the Google Mobile Ads SDK's banner AdView. Loading asks no server: the view shows a plain
// placeholder of the banner's size, a grey block with the word "Ad", and reports it loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void loadAd(BannerAdRequest request, AdLoadCallback<BannerAd> callback) {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(Color.LTGRAY);
        addView(placeholder, new LayoutParams(Math.round(request.adSize.width * density), Math.round(request.adSize.height * density), Gravity.CENTER));
        callback.onAdLoaded(new BannerAd());
    }

    public void destroy() {
        removeAllViews();
    }
}
