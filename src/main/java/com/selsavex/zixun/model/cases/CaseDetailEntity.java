package com.selsavex.zixun.model.cases;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.ShareEntity;
import com.selsavex.zixun.model.meitu.PictureCaseInfoEntity;

import java.util.List;

public class CaseDetailEntity extends BaseEntity {
    @SerializedName("id")
    public String id;

    @SerializedName("title")
    public String title;

    /**
     * Counts and sizes in this class are a mix of types. pictureCount, imgWidth, imgHeight and
     * collectionCount are Strings, while collectCount, pageView, voteCount and commentCount are
     * ints. The parcel methods use writeString or writeInt to match each declared type, so
     * changing a type means changing both parcel methods.
     */
    @SerializedName("picture_count")
    public String pictureCount;

    @SerializedName("house_type")
    public String houseType;

    @SerializedName("designer_id")
    public String designerId;

    @SerializedName("description")
    public String description;

    @SerializedName("city")
    public String city;

    /**
     * collectCount ("collect_count") and collectionCount ("collection_count") are separate JSON
     * keys with different types. Each one is parcelled on its own.
     */
    @SerializedName("collect_count")
    public int collectCount;

    @SerializedName("is_collected")
    public boolean isCollected;

    @SerializedName("page_view")
    public int pageView;

    @SerializedName("cover_image_url")
    public String coverImageUrl;

    @SerializedName("cover_image_description")
    public String coverImageDescription;

    @SerializedName("img_width")
    public String imgWidth;

    @SerializedName("img_height")
    public String imgHeight;

    @SerializedName("out_of_stock")
    public String outOfStock;

    @SerializedName("is_handpicked")
    public String isHandpicked;

    @SerializedName("picture_type")
    public String pictureType;

    @SerializedName("build_area")
    public String buildArea;

    @SerializedName("decorate_budget")
    public String decorateBudget;

    @SerializedName("pre_id")
    public String preId;

    @SerializedName("next_id")
    public String nextId;

    @SerializedName("next_title")
    public String nextTitle;

    @SerializedName("vote_count")
    public int voteCount;

    @SerializedName("comment_count")
    public int commentCount;

    @SerializedName("collection_count")
    public String collectionCount;

    @SerializedName("is_vote")
    public String isVote;

    @SerializedName("editor_recommend")
    public String editorRecommend;

    /**
     * 装修风格
     */
    @SerializedName("decorate_style_list")
    public List<String> decorateStyleList;

    /**
     * Accessors exist only for decorateStyleList. All other fields are public and used directly.
     */
    public List<String> getDecorateStyleList() {
        return decorateStyleList;
    }

    public void setDecorateStyleList(List<String> decorateStyleList) {
        this.decorateStyleList = decorateStyleList;
    }

    @SerializedName("label_info_list_obj")
    public List<LabelInfo> labels;

    public ShareEntity share;

    @SerializedName("scene_img")
    public String sceneImg;

    @SerializedName("scene_link")
    public String sceneLink;

    @SerializedName("designer")
    public PictureCaseInfoEntity.DesignerInfoBean designer;

    @SerializedName("house_image_info_list")
    public List<HouseInfoImage> houseImages;

    @SerializedName("effect_image_info_list")
    public List<EffectImageInfo> effectImages;

    @SerializedName("relative_design_case_list")
    public List<SimpleDesignCaseInfo> relativeCases;

    @SerializedName("comment_list")
    public List<Comment> comments;

    @SerializedName("recommend_design_cases")
    public List<RecommendCase> recommendCases;

    public CaseDetailEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first because the Parcel constructor calls super(in) before reading
        // anything else. The write order below must match the read order in
        // CaseDetailEntity(Parcel) field for field; any mismatch shifts every later read.
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.pictureCount);
        dest.writeString(this.houseType);
        dest.writeString(this.designerId);
        dest.writeString(this.description);
        dest.writeString(this.city);
        dest.writeInt(this.collectCount);
        // The boolean goes into the parcel as a single byte, 1 or 0, and the constructor reads any
        // nonzero byte back as true.
        dest.writeByte(this.isCollected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.pageView);
        dest.writeString(this.coverImageUrl);
        dest.writeString(this.coverImageDescription);
        dest.writeString(this.imgWidth);
        dest.writeString(this.imgHeight);
        dest.writeString(this.outOfStock);
        dest.writeString(this.isHandpicked);
        dest.writeString(this.pictureType);
        dest.writeString(this.buildArea);
        dest.writeString(this.decorateBudget);
        dest.writeString(this.preId);
        dest.writeString(this.nextId);
        dest.writeString(this.nextTitle);
        dest.writeInt(this.voteCount);
        dest.writeInt(this.commentCount);
        dest.writeString(this.collectionCount);
        dest.writeString(this.isVote);
        dest.writeString(this.editorRecommend);
        // A null list is written with its own marker, so createStringArrayList gives null back,
        // not an empty list.
        dest.writeStringList(this.decorateStyleList);
        // writeTypedList writes each element without a class name, so the reader has to name the
        // element CREATOR. Here that is LabelInfo.CREATOR. A null list round-trips as null.
        dest.writeTypedList(this.labels);
        // share carries no @SerializedName name, so Gson matches it by the field name "share".
        // writeParcelable records the class name, which lets a null share round-trip as null.
        dest.writeParcelable(this.share, flags);
        dest.writeString(this.sceneImg);
        dest.writeString(this.sceneLink);
        dest.writeParcelable(this.designer, flags);
        // These five typed lists must keep this order. The constructor rebuilds each one with the
        // matching nested CREATOR in the same sequence.
        dest.writeTypedList(this.houseImages);
        dest.writeTypedList(this.effectImages);
        dest.writeTypedList(this.relativeCases);
        dest.writeTypedList(this.comments);
        dest.writeTypedList(this.recommendCases);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, starting with the parent's
     * fields through super(in). Adding, removing or reordering a field means changing both methods
     * the same way.
     */
    protected CaseDetailEntity(Parcel in) {
        super(in);
        this.id = in.readString();
        this.title = in.readString();
        this.pictureCount = in.readString();
        this.houseType = in.readString();
        this.designerId = in.readString();
        this.description = in.readString();
        this.city = in.readString();
        this.collectCount = in.readInt();
        // Any nonzero byte reads back as true, which matches the 1 or 0 that writeToParcel writes.
        this.isCollected = in.readByte() != 0;
        this.pageView = in.readInt();
        this.coverImageUrl = in.readString();
        this.coverImageDescription = in.readString();
        this.imgWidth = in.readString();
        this.imgHeight = in.readString();
        this.outOfStock = in.readString();
        this.isHandpicked = in.readString();
        this.pictureType = in.readString();
        this.buildArea = in.readString();
        this.decorateBudget = in.readString();
        this.preId = in.readString();
        this.nextId = in.readString();
        this.nextTitle = in.readString();
        this.voteCount = in.readInt();
        this.commentCount = in.readInt();
        this.collectionCount = in.readString();
        this.isVote = in.readString();
        this.editorRecommend = in.readString();
        this.decorateStyleList = in.createStringArrayList();
        this.labels = in.createTypedArrayList(LabelInfo.CREATOR);
        // The class loader has to be able to load the concrete class whose name writeParcelable
        // recorded.
        this.share = in.readParcelable(ShareEntity.class.getClassLoader());
        this.sceneImg = in.readString();
        this.sceneLink = in.readString();
        // The designer type comes from PictureCaseInfoEntity, so its loader is taken from that
        // nested class.
        this.designer = in.readParcelable(PictureCaseInfoEntity.DesignerInfoBean.class.getClassLoader());
        this.houseImages = in.createTypedArrayList(HouseInfoImage.CREATOR);
        this.effectImages = in.createTypedArrayList(EffectImageInfo.CREATOR);
        this.relativeCases = in.createTypedArrayList(SimpleDesignCaseInfo.CREATOR);
        this.comments = in.createTypedArrayList(Comment.CREATOR);
        this.recommendCases = in.createTypedArrayList(RecommendCase.CREATOR);
    }

    /**
     * Android uses this to rebuild CaseDetailEntity instances from a Parcel, for example when they
     * travel inside an Intent or Bundle.
     */
    public static final Creator<CaseDetailEntity> CREATOR = new Creator<CaseDetailEntity>() {
        @Override
        public CaseDetailEntity createFromParcel(Parcel source) {
            return new CaseDetailEntity(source);
        }

        @Override
        public CaseDetailEntity[] newArray(int size) {
            return new CaseDetailEntity[size];
        }
    };


    /**
     * A house image entry from "house_image_info_list". Here the width and height are ints, unlike
     * the String imgWidth and imgHeight on the outer class.
     */
    public static class HouseInfoImage implements Parcelable {
        public HouseInfoImage() {
        }

        @SerializedName("id")
        public String id;

        @SerializedName("description")
        public String description;

        @SerializedName("image_url")
        public String imageUrl;

        @SerializedName("img_width")
        public int imgWidth;

        @SerializedName("img_height")
        public int imgHeight;

        @SerializedName("image")
        public ImageInfo image;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.description);
            dest.writeString(this.imageUrl);
            dest.writeInt(this.imgWidth);
            dest.writeInt(this.imgHeight);
            // The nested ImageInfo is written with its class name, so a null image reads back as
            // null.
            dest.writeParcelable(this.image, flags);
        }

        protected HouseInfoImage(Parcel in) {
            this.id = in.readString();
            this.description = in.readString();
            this.imageUrl = in.readString();
            this.imgWidth = in.readInt();
            this.imgHeight = in.readInt();
            this.image = in.readParcelable(ImageInfo.class.getClassLoader());
        }

        public static final Creator<HouseInfoImage> CREATOR = new Creator<HouseInfoImage>() {
            @Override
            public HouseInfoImage createFromParcel(Parcel source) {
                return new HouseInfoImage(source);
            }

            @Override
            public HouseInfoImage[] newArray(int size) {
                return new HouseInfoImage[size];
            }
        };
    }

    /**
     * An effect image entry from "effect_image_info_list". The JSON key "image_space_style" maps
     * to the field spaceName.
     */
    public static class EffectImageInfo implements Parcelable {
        public EffectImageInfo() {
        }

        @SerializedName("id")
        public String id;

        @SerializedName("sub_title")
        public String subTitle;

        @SerializedName("description")
        public String description;

        @SerializedName("image_url")
        public String imageUrl;

        @SerializedName("img_width")
        public int imgWidth;

        @SerializedName("img_height")
        public int imgHeight;

        @SerializedName("image")
        public ImageInfo image;

        @SerializedName("image_space_style")
        public String spaceName;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.subTitle);
            dest.writeString(this.description);
            dest.writeString(this.imageUrl);
            dest.writeInt(this.imgWidth);
            dest.writeInt(this.imgHeight);
            dest.writeParcelable(this.image, flags);
            // spaceName is written last, after the nested image. The constructor reads it last as
            // well.
            dest.writeString(this.spaceName);
        }

        protected EffectImageInfo(Parcel in) {
            this.id = in.readString();
            this.subTitle = in.readString();
            this.description = in.readString();
            this.imageUrl = in.readString();
            this.imgWidth = in.readInt();
            this.imgHeight = in.readInt();
            this.image = in.readParcelable(ImageInfo.class.getClassLoader());
            this.spaceName = in.readString();
        }

        public static final Creator<EffectImageInfo> CREATOR = new Creator<EffectImageInfo>() {
            @Override
            public EffectImageInfo createFromParcel(Parcel source) {
                return new EffectImageInfo(source);
            }

            @Override
            public EffectImageInfo[] newArray(int size) {
                return new EffectImageInfo[size];
            }
        };
    }

    /**
     * Holds just a url. Both image entry classes use it for their "image" field.
     */
    public static class ImageInfo implements Parcelable {
        public ImageInfo() {
        }

        @SerializedName("url")
        public String url;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.url);
        }

        protected ImageInfo(Parcel in) {
            this.url = in.readString();
        }

        public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
            @Override
            public ImageInfo createFromParcel(Parcel source) {
                return new ImageInfo(source);
            }

            @Override
            public ImageInfo[] newArray(int size) {
                return new ImageInfo[size];
            }
        };
    }

    /**
     * A related case entry from "relative_design_case_list". In this class pageView and
     * collectionCount are ints, while voteCount and commentCount are Strings.
     */
    public static class SimpleDesignCaseInfo implements Parcelable {
        public SimpleDesignCaseInfo() {
        }

        @SerializedName("label_str")
        public String labelStr;

        @SerializedName("id")
        public String id;

        @SerializedName("title")
        public String title;

        @SerializedName("image_url")
        public String imageUrl;

        @SerializedName("page_view")
        public int pageView;

        @SerializedName("img_width")
        public String imgWidth;

        @SerializedName("img_height")
        public String imgHeight;

        @SerializedName("picture_type")
        public String pictureType;

        @SerializedName("picture_count")
        public String pictureCount;

        @SerializedName("vote_count")
        public String voteCount;

        @SerializedName("comment_count")
        public String commentCount;

        @SerializedName("collection_count")
        public int collectionCount;

        @SerializedName("has_collected")
        public boolean hasCollected;

        @SerializedName("is_recommended")
        public String isRecommended;

        @SerializedName("designer")
        public Designer designer;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.labelStr);
            dest.writeString(this.id);
            dest.writeString(this.title);
            dest.writeString(this.imageUrl);
            dest.writeInt(this.pageView);
            dest.writeString(this.imgWidth);
            dest.writeString(this.imgHeight);
            dest.writeString(this.pictureType);
            dest.writeString(this.pictureCount);
            dest.writeString(this.voteCount);
            dest.writeString(this.commentCount);
            dest.writeInt(this.collectionCount);
            // This boolean is stored as a full int, not a byte as in the outer class. The
            // constructor checks for exactly 1, so any other value reads back as false.
            dest.writeInt(this.hasCollected ? 1 : 0);
            dest.writeString(this.isRecommended);
            dest.writeParcelable(this.designer, flags);
        }

        protected SimpleDesignCaseInfo(Parcel in) {
            this.labelStr = in.readString();
            this.id = in.readString();
            this.title = in.readString();
            this.imageUrl = in.readString();
            this.pageView = in.readInt();
            this.imgWidth = in.readString();
            this.imgHeight = in.readString();
            this.pictureType = in.readString();
            this.pictureCount = in.readString();
            this.voteCount = in.readString();
            this.commentCount = in.readString();
            this.collectionCount = in.readInt();
            // Only the value 1 counts as true. That matches the 1 or 0 written above.
            this.hasCollected = in.readInt() == 1;
            this.isRecommended = in.readString();
            this.designer = in.readParcelable(Designer.class.getClassLoader());
        }

        public static final Creator<SimpleDesignCaseInfo> CREATOR = new Creator<SimpleDesignCaseInfo>() {
            @Override
            public SimpleDesignCaseInfo createFromParcel(Parcel source) {
                return new SimpleDesignCaseInfo(source);
            }

            @Override
            public SimpleDesignCaseInfo[] newArray(int size) {
                return new SimpleDesignCaseInfo[size];
            }
        };

        /**
         * Designer summary nested in SimpleDesignCaseInfo. It is a different type from the
         * PictureCaseInfoEntity.DesignerInfoBean used on the outer class.
         */
        public static class Designer implements Parcelable {
            public Designer() {
            }

            @SerializedName("designer_id")
            public String designerId;
            @SerializedName("designer_name")
            public String designerName;
            @SerializedName("city")
            public String city;

            @SerializedName("designer_photo_url")
            public String designer_photoUrl;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.designerId);
                dest.writeString(this.designerName);
                dest.writeString(this.city);
                dest.writeString(this.designer_photoUrl);
            }

            protected Designer(Parcel in) {
                this.designerId = in.readString();
                this.designerName = in.readString();
                this.city = in.readString();
                this.designer_photoUrl = in.readString();
            }

            public static final Creator<Designer> CREATOR = new Creator<Designer>() {
                @Override
                public Designer createFromParcel(Parcel source) {
                    return new Designer(source);
                }

                @Override
                public Designer[] newArray(int size) {
                    return new Designer[size];
                }
            };
        }
    }

    /**
     * A comment from "comment_list". id and sender_id are ints, but receiver_id and parent_id are
     * Strings, so the parcel methods use different calls for them.
     */
    public static class Comment implements Parcelable {
        public Comment() {
        }

        @SerializedName("id")
        public int id;
        @SerializedName("sender_id")
        public int sender_id;
        @SerializedName("sender_nick_name")
        public String sender_nick_name;
        @SerializedName("sender_photo_url")
        public String sender_photo_url;
        @SerializedName("sender_identity")
        public String sender_identity;
        @SerializedName("receiver_id")
        public String receiver_id;
        @SerializedName("receiver_nick_name")
        public String receiver_nick_name;
        @SerializedName("receiver_photo_url")
        public String receiver_photo_url;
        @SerializedName("receiver_identity")
        public String receiver_identity;
        @SerializedName("type")
        public String type;
        @SerializedName("content")
        public String content;
        @SerializedName("target_object")
        public String target_object;
        @SerializedName("target_title")
        public String target_title;
        @SerializedName("target_id")
        public String target_id;
        @SerializedName("verify_status")
        public String verify_status;
        @SerializedName("send_time")
        public String send_time;
        @SerializedName("parent_id")
        public String parent_id;
        @SerializedName("parent_content")
        public String parent_content;
        @SerializedName("send_time_str")
        public String send_time_str;

        public Comment child;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.sender_id);
            dest.writeString(this.sender_nick_name);
            dest.writeString(this.sender_photo_url);
            dest.writeString(this.sender_identity);
            dest.writeString(this.receiver_id);
            dest.writeString(this.receiver_nick_name);
            dest.writeString(this.receiver_photo_url);
            dest.writeString(this.receiver_identity);
            dest.writeString(this.type);
            dest.writeString(this.content);
            dest.writeString(this.target_object);
            dest.writeString(this.target_title);
            dest.writeString(this.target_id);
            dest.writeString(this.verify_status);
            dest.writeString(this.send_time);
            dest.writeString(this.parent_id);
            dest.writeString(this.parent_content);
            dest.writeString(this.send_time_str);
            // Written with writeParcelable, so a null child ends the nested chain. Each child is
            // written recursively, and a long chain means a deep parcel.
            dest.writeParcelable(this.child, flags);
        }

        protected Comment(Parcel in) {
            this.id = in.readInt();
            this.sender_id = in.readInt();
            this.sender_nick_name = in.readString();
            this.sender_photo_url = in.readString();
            this.sender_identity = in.readString();
            this.receiver_id = in.readString();
            this.receiver_nick_name = in.readString();
            this.receiver_photo_url = in.readString();
            this.receiver_identity = in.readString();
            this.type = in.readString();
            this.content = in.readString();
            this.target_object = in.readString();
            this.target_title = in.readString();
            this.target_id = in.readString();
            this.verify_status = in.readString();
            this.send_time = in.readString();
            this.parent_id = in.readString();
            this.parent_content = in.readString();
            this.send_time_str = in.readString();
            // Reads the nested Comment recursively. It comes back null wherever writeToParcel
            // wrote a null child.
            this.child = in.readParcelable(Comment.class.getClassLoader());
        }

        public static final Parcelable.Creator<Comment> CREATOR = new Parcelable.Creator<Comment>() {
            @Override
            public Comment createFromParcel(Parcel source) {
                return new Comment(source);
            }

            @Override
            public Comment[] newArray(int size) {
                return new Comment[size];
            }
        };
    }

    /**
     * A recommended case from "recommend_design_cases". Every field here is a String, including
     * page_view and has_collected. So the parcel methods only ever call writeString and
     * readString.
     */
    public static class RecommendCase implements Parcelable {
        public RecommendCase() {
        }

        @SerializedName("id")
        public String id;
        @SerializedName("title")
        public String title;
        @SerializedName("page_view")
        public String page_view;
        @SerializedName("img_width")
        public String img_width;
        @SerializedName("img_height")
        public String img_height;
        @SerializedName("picture_count")
        public String picture_count;
        @SerializedName("description")
        public String description;
        @SerializedName("has_collected")
        public String has_collected;
        @SerializedName("is_recommended")
        public String is_recommended;
        @SerializedName("designer_id")
        public String designer_id;
        @SerializedName("cover_image_url")
        public String coverImageUrl;
        /**
         * The JSON key "label_str" maps to the field label. The field name is not the same as the
         * key.
         */
        @SerializedName("label_str")
        public String label;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.title);
            dest.writeString(this.page_view);
            dest.writeString(this.img_width);
            dest.writeString(this.img_height);
            dest.writeString(this.picture_count);
            dest.writeString(this.description);
            dest.writeString(this.has_collected);
            dest.writeString(this.is_recommended);
            dest.writeString(this.designer_id);
            dest.writeString(this.coverImageUrl);
            dest.writeString(this.label);
        }

        protected RecommendCase(Parcel in) {
            this.id = in.readString();
            this.title = in.readString();
            this.page_view = in.readString();
            this.img_width = in.readString();
            this.img_height = in.readString();
            this.picture_count = in.readString();
            this.description = in.readString();
            this.has_collected = in.readString();
            this.is_recommended = in.readString();
            this.designer_id = in.readString();
            this.coverImageUrl = in.readString();
            this.label = in.readString();
        }

        public static final Creator<RecommendCase> CREATOR = new Creator<RecommendCase>() {
            @Override
            public RecommendCase createFromParcel(Parcel source) {
                return new RecommendCase(source);
            }

            @Override
            public RecommendCase[] newArray(int size) {
                return new RecommendCase[size];
            }
        };
    }

    /**
     * A label from "label_info_list_obj". The ids are ints and the names are Strings. The parcel
     * order is id, name, categoryId, categoryName.
     */
    public static class LabelInfo implements Parcelable {
        public LabelInfo() {
        }

        @SerializedName("label_id")
        public int id;

        @SerializedName("label_name")
        public String name;

        @SerializedName("category_id")
        public int categoryId;

        @SerializedName("category_name")
        public String categoryName;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeInt(this.categoryId);
            dest.writeString(this.categoryName);
        }

        protected LabelInfo(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.categoryId = in.readInt();
            this.categoryName = in.readString();
        }

        public static final Creator<LabelInfo> CREATOR = new Creator<LabelInfo>() {
            @Override
            public LabelInfo createFromParcel(Parcel source) {
                return new LabelInfo(source);
            }

            @Override
            public LabelInfo[] newArray(int size) {
                return new LabelInfo[size];
            }
        };
    }
}
