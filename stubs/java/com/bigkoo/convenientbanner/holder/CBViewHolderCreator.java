// Stand-in for ConvenientBanner's CBViewHolderCreator (not served): gives the page layout and a holder for each page.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}
