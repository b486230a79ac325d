package com.selsavex.zixun.source.city;

import android.text.TextUtils;

import com.selsavex.zixun.MyApp;
import com.selsavex.zixun.model.city.CityListEntity;
import com.selsavex.zixun.source.BaseSource;
import com.selsavex.zixun.util.CommonUtils;
import com.selsavex.zixun.util.ImageFileUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * One shared instance is created lazily; the list is cached in "cities.json" through
 * ImageFileUtils.
 */
public class CityDataSource extends BaseSource {

    private static CityDataSource instance;

    private CityDataSource() {
    }

    public static CityDataSource getInstance() {
        if (instance == null) {
            synchronized (CityDataSource.class) {
                if (instance == null) {
                    instance = new CityDataSource();
                }
            }
        }
        return instance;
    }

    // The locally stored list comes first; the server list is stored to the same file as it arrives.
    public Flowable<CityListEntity> loadCityList() {
        // An empty or missing cached file emits nothing and completes, so only the server result
        // is seen.
        Flowable<CityListEntity> fromAssets = Flowable.create(new FlowableOnSubscribe<CityListEntity>() {
            @Override
            public void subscribe(FlowableEmitter<CityListEntity> emitter) throws Exception {
                String data = ImageFileUtils.readFile(MyApp.getAppContext(), "cities.json");
                if (!TextUtils.isEmpty(data)) {
                    CityListEntity result = CommonUtils.fromJson(data, CityListEntity.class);
                    // A non-empty file is parsed and emitted as the first value.
                    emitter.onNext(result);
                } else {
                    emitter.onComplete();
                }
            }
        }, BackpressureStrategy.BUFFER);
        // Every server result is written back to "cities.json" before subscribers receive it, so
        // the next load starts from it.
        Flowable<CityListEntity> fromService = getService().getAllCityAreas().doOnNext(new Consumer<CityListEntity>() {
            @Override
            public void accept(CityListEntity cityListEntity) throws Exception {
                saveCityList(cityListEntity);
            }

            private void saveCityList(final CityListEntity entity) throws Exception {
                // The cache holds the same JSON form that fromJson reads back.
                String data = CommonUtils.toJson(entity);
                ImageFileUtils.writeFile(MyApp.getAppContext(), data, "cities.json");
            }
        });
        return Flowable.concat(fromAssets, fromService).firstElement().toFlowable();
    }

    /**
     * Reads the bundled asset "city.json", which is a different file from the "cities.json" cache
     * above.
     */
    public Flowable<CityListEntity> loadCityListFromAsset() {
        return Flowable.just("city.json").map(new Function() {
            @Override
            public Object apply(Object o) throws Exception {
                return parseCityList((String) o);
            }

            private CityListEntity parseCityList(String path) throws Exception {
                String data = ImageFileUtils.readAssetFile(MyApp.getAppContext(), path);
                return CommonUtils.fromJson(data, CityListEntity.class);
            }
        });
    }
}
