package com.library.quick.activity.inspect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selsavex.zixun.JsonUtil;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.model.json.new_home.old_user.InspectModel;
import com.selsavex.zxpt.user.ui.view.image.ImageGridLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InspectListTest {

    @Test
    public void inspectionsShowWithTheirPhotos() {
        List<InspectModel> inspections = JsonUtil.jsonToList("[{\"inspect_by\":\"王工\",\"stage_name\":\"水电\","
                + "\"comment\":\"线路合格\",\"detailed_inspect_date\":\"2020-05-01 10:00\","
                + "\"photo_list\":[{\"photo_url\":\"/a.jpg\"},{\"photo_url\":\"/b.jpg\"}]},"
                + "{\"inspect_by\":\"李工\",\"stage_name\":\"泥木\",\"comment\":\"待整改\"}]", InspectModel[].class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InspectListActivity.class);
        intent.putExtra("list-inspect", JsonUtil.toJson(inspections));
        InspectListActivity activity = Robolectric.buildActivity(InspectListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup list = activity.mRecyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getChildCount());
        View first = list.getChildAt(0);
        assertEquals("王工", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("水电", ((TextView) first.findViewById(R.id.tv_stage)).getText().toString());
        ImageGridLayout photos = first.findViewById(R.id.layout_image_grid);
        assertEquals(View.VISIBLE, photos.getVisibility());
        assertEquals(2, ((ViewGroup) photos.findViewById(R.id.grid_layout)).getChildCount());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.layout_image_grid).getVisibility());
    }
}
