package com.quavavo.o2o.ui.imgs;

import android.view.View;

final class ImagesActivityClosure4
    implements android.view.View.OnClickListener
{

    final ImagesActivity owner;

    @Override
    public final void onClick(View view)
    {
        // This closes the type panel after resetting the filter views.
        owner.resetFilterViews();
        owner.imagesTypeLayout.setVisibility(8);
    }

    ImagesActivityClosure4(ImagesActivity imagesactivity)
    {
        owner = imagesactivity;
    }
}
