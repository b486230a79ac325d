package com.quavavo.o2o.ui.imgs.vo;

import android.text.TextUtils;

import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.List;

public class MenuUtil {

    /**
     * Joins the titles of the chosen child of each column with commas, e.g. columns with selIndex
     * 2, -1, 1 give "酒店,0-5万" from the GZT menu. Columns at -1 or 0 are left out, so choosing "不限"
     * adds nothing and an all-unfiltered menu yields "". A selIndex past the end of the children
     * throws.
     */
    public static String getTypeTexts(List<MenuItem> menuItems){
        List<String> items = new ArrayList<>(4);
        for(MenuItem menu: menuItems){
            int sel = menu.getSelIndex();
            if(sel > 0){
                MenuItem item = menu.getChildes().get(sel);
                items.add(item.getTitle());
            }

        }
        String value = TextUtils.join("," , items.toArray(new String[0]));
        return value;
    }

    /**
     * Title shown on a column header: the chosen child's title when a real option (index above 0)
     * is chosen, else the column's own title. getChildes never returns null after lazy creation,
     * so the size check is what guards an empty list.
     */
    public static String getTitle(MenuItem menu){
        if(menu.getSelIndex() > 0 && menu.getChildes() != null && menu.getChildes().size() > 0) {
            MenuItem item = menu.getChildes().get(menu.getSelIndex());
            return item.getTitle();
        }
        return menu.getTitle();
    }

    /**
     * Marks as selected the child whose sId equals sid and clears all others; an empty or null sid
     * leaves the menu untouched. Requires at least one child, since index 0 is written after the
     * loop.
     */
    public static void upDataMenu(MenuItem menuItem, String sid){
        if(!TextUtils.isEmpty(sid)){
            boolean selded = false;
            List<MenuItem> items = menuItem.getChildes();
            for(int i =0 ; i < items.size(); i ++){
                MenuItem item = items.get(i);
                // TextUtils.equals treats two nulls as equal, but sid is non-empty here so entries
                // with a null sId never match.
                boolean ded = TextUtils.equals(sid , item.getsId());
                item.setSelected(ded);
                if(ded){
                    selded = true;
                    // The index is stored on the column, so getTitle and getTypeTexts pick up
                    // the matching child.
                    menuItem.setSelIndex(i);
                }
            }
            // Falls back to the "不限" entry at index 0 when nothing matched, and unselects it when
            // a match was found. Every menu built below puts "不限" first so this holds.
            items.get(0).setSelected(!selded);
        }
    }

    /**
     * Builds three filter columns. Each starts with "不限" at index 0 selected by default; the ids
     * passed to the option constructors match their list positions, which selIndex lookups rely
     * on.
     */
    public static List<MenuItem> getGZTMenu(){
        MenuItem item1 = new MenuItem( 0, "类型");
        // The first column's "不限" has sId "" while the other columns use null; neither can match a
        // non-empty sid in upDataMenu.
        item1.getChildes().add(new MenuItem(0, "","不限" , true));
        item1.getChildes().add(new MenuItem(1,"3935","美容院"));
        item1.getChildes().add(new MenuItem(2,"3936","酒店"));
        item1.getChildes().add(new MenuItem(3,"3937","KTV"));
        item1.getChildes().add(new MenuItem(4,"3938","酒吧"));
        item1.getChildes().add(new MenuItem(5,"3939","美发"));
        item1.getChildes().add(new MenuItem(6,"3940","写字楼"));
        item1.getChildes().add(new MenuItem(7,"3941","办公室"));
        item1.getChildes().add(new MenuItem(8,"3942","宾馆"));
        item1.getChildes().add(new MenuItem(9,"3943","会所"));
        item1.getChildes().add(new MenuItem(10,"3944","咖啡厅"));
        item1.getChildes().add(new MenuItem(11,"3945","商铺"));
        item1.getChildes().add(new MenuItem(12,"3946","服装店"));
        item1.getChildes().add(new MenuItem(13,"3947","厂房"));
        item1.getChildes().add(new MenuItem(14,"3948","医院"));
        item1.getChildes().add(new MenuItem(15,"3949","图书馆"));
        item1.getChildes().add(new MenuItem(16,"3950","幼儿园"));
        item1.getChildes().add(new MenuItem(17,"3951","广场"));
        item1.getChildes().add(new MenuItem(18,"3952","公园"));
        item1.getChildes().add(new MenuItem(19,"3953","会议室"));
        item1.getChildes().add(new MenuItem(20,"3954","体育馆"));
        item1.getChildes().add(new MenuItem(21,"3955","其它"));
        MenuItem item2 = new MenuItem( 1, "造价");
        item2.getChildes().add(new MenuItem(0, null,"不限" , true));
        item2.getChildes().add(new MenuItem(1, "3956","0-5万"));
        item2.getChildes().add(new MenuItem(2, "3957","5-10万"));
        item2.getChildes().add(new MenuItem(3, "3958","10-15万"));
        item2.getChildes().add(new MenuItem(4, "3959","15-30万"));
        item2.getChildes().add(new MenuItem(5, "3960","30-50万"));
        item2.getChildes().add(new MenuItem(6, "3961","50-100万"));
        item2.getChildes().add(new MenuItem(7, "3962","100万以上"));
        MenuItem item3 = new MenuItem(2 , "面积");
        item3.getChildes().add(new MenuItem(0, null,"不限" , true));
        item3.getChildes().add(new MenuItem(1, "3963","30-60平米"));
        item3.getChildes().add(new MenuItem(2, "3964","60-90平米"));
        item3.getChildes().add(new MenuItem(3, "3965","90-120平米"));
        item3.getChildes().add(new MenuItem(4, "3966","120-140平米"));
        item3.getChildes().add(new MenuItem(5, "3967","140-200平米"));
        item3.getChildes().add(new MenuItem(6, "3968","200平米以上"));
        // Capacity 4 leaves room for one more column without growing.
        List<MenuItem> menuItems = new ArrayList<>(4);
        menuItems.add(item1);
        menuItems.add(item2);
        menuItems.add(item3);
        return menuItems;
    }

    /**
     * Four filter columns; options keep the order listed here, which is not the numeric order of
     * their sIds, so selIndex must come from position, not from sId.
     */
    public static List<MenuItem> getTTMenu(){
        MenuItem item1 = new MenuItem( 0, "空间");
        item1.getChildes().add(new MenuItem(0, "","不限" , true));
        item1.getChildes().add(new MenuItem(1,"1228","客厅"));
        item1.getChildes().add(new MenuItem(2,"1229","卧室"));
        item1.getChildes().add(new MenuItem(3,"1230","厨房"));
        item1.getChildes().add(new MenuItem(4,"1231","卫生间"));
        item1.getChildes().add(new MenuItem(5,"1233","餐厅"));
        item1.getChildes().add(new MenuItem(6,"1234","书房"));
        item1.getChildes().add(new MenuItem(7,"1235","阳台"));
        item1.getChildes().add(new MenuItem(8,"1237","玄关"));
        item1.getChildes().add(new MenuItem(9,"1238","门厅"));
        item1.getChildes().add(new MenuItem(10,"1239","儿童房"));
        item1.getChildes().add(new MenuItem(11,"1241","衣帽间"));
        item1.getChildes().add(new MenuItem(12,"1236","阁楼"));
        item1.getChildes().add(new MenuItem(13,"1232","主卫"));
        item1.getChildes().add(new MenuItem(14,"1242","阳光房"));
        item1.getChildes().add(new MenuItem(15,"1243","地下室"));
        item1.getChildes().add(new MenuItem(16,"1244","露台"));
        item1.getChildes().add(new MenuItem(17, "1245","储藏室"));
        MenuItem item2 = new MenuItem( 1, "布局");
        item2.getChildes().add(new MenuItem(0, null,"不限" , true));
        item2.getChildes().add(new MenuItem(1, "1248","电视背景墙"));
        item2.getChildes().add(new MenuItem(2, "1264","吊顶"));
        item2.getChildes().add(new MenuItem(3, "1255","隔断"));
        item2.getChildes().add(new MenuItem(4, "1247","背景墙"));
        item2.getChildes().add(new MenuItem(5, "1262","飘窗"));
        item2.getChildes().add(new MenuItem(6, "1263","吧台"));
        item2.getChildes().add(new MenuItem(7, "1249","沙发背景墙"));
        item2.getChildes().add(new MenuItem(8, "1265","楼梯"));
        item2.getChildes().add(new MenuItem(9, "1250","卧室背景墙"));
        item2.getChildes().add(new MenuItem(10, "1259","过道"));
        item2.getChildes().add(new MenuItem(11, "1252","餐厅背景墙"));
        item2.getChildes().add(new MenuItem(12, "1253","照片墙"));
        item2.getChildes().add(new MenuItem(13, "1251","床头软包"));
        item2.getChildes().add(new MenuItem(14, "1261","工作区"));
        item2.getChildes().add(new MenuItem(15, "1268","庭院"));
        item2.getChildes().add(new MenuItem(16, "1256","客厅隔断"));
        item2.getChildes().add(new MenuItem(17, "1254","手绘墙"));
        item2.getChildes().add(new MenuItem(18, "1258","走廊"));
        item2.getChildes().add(new MenuItem(19, "1260","客厅过道"));
        item2.getChildes().add(new MenuItem(20, "1267","花园"));
        item2.getChildes().add(new MenuItem(21, "1266","地台"));
        MenuItem item3 = new MenuItem(2 , "风格");
        item3.getChildes().add(new MenuItem(0, null,"不限" , true));
        item3.getChildes().add(new MenuItem(1, "1198","简约"));
        item3.getChildes().add(new MenuItem(2, "1200","欧式"));
        item3.getChildes().add(new MenuItem(3, "1199","田园"));
        item3.getChildes().add(new MenuItem(4, "1208","中式"));
        item3.getChildes().add(new MenuItem(5, "1204","地中海"));
        item3.getChildes().add(new MenuItem(6, "1206","宜家"));
        item3.getChildes().add(new MenuItem(7, "1203","现代简约"));
        item3.getChildes().add(new MenuItem(8, "1201","北欧"));
        item3.getChildes().add(new MenuItem(9, "1213","简欧"));
        item3.getChildes().add(new MenuItem(10, "1205","混搭"));
        item3.getChildes().add(new MenuItem(11, "1210","新古典"));
        item3.getChildes().add(new MenuItem(12, "1209","美式乡村"));
        item3.getChildes().add(new MenuItem(13, "1202","美式"));
        item3.getChildes().add(new MenuItem(14, "1211","日式"));
        item3.getChildes().add(new MenuItem(15, "1212","loft"));
        item3.getChildes().add(new MenuItem(16, "1207","东南亚"));
        MenuItem item4 = new MenuItem(3 , "户型");
        item4.getChildes().add(new MenuItem(0, null,"不限" , true));
        item4.getChildes().add(new MenuItem(1, "1170","三居室"));
        item4.getChildes().add(new MenuItem(2, "1169","二居室"));
        item4.getChildes().add(new MenuItem(3, "1164","小户型"));
        item4.getChildes().add(new MenuItem(4, "1166","复式"));
        item4.getChildes().add(new MenuItem(5, "1167","别墅"));
        item4.getChildes().add(new MenuItem(6, "1168","一居室"));
        item4.getChildes().add(new MenuItem(7, "1172","四房"));
        item4.getChildes().add(new MenuItem(8, "1165","公寓"));
        item4.getChildes().add(new MenuItem(9, "1171","跃层"));
        item4.getChildes().add(new MenuItem(10, "1173","四房以上"));
        List<MenuItem> menuItems = new ArrayList<>(4);
        menuItems.add(item1);
        menuItems.add(item2);
        menuItems.add(item3);
        menuItems.add(item4);
        return menuItems;
    }

    /**
     * Four filter columns; the last one holds option items with a normal and a pressed drawable
     * each, so those are type 1 while the others are type 0.
     */
    public static List<MenuItem> getMTMenu(){
        MenuItem item1 = new MenuItem( 0, "空间");
        item1.getChildes().add(new MenuItem(0, "","不限" , true));
        item1.getChildes().add(new MenuItem(1,"2","客厅"));
        item1.getChildes().add(new MenuItem(2,"11","卧室"));
        item1.getChildes().add(new MenuItem(3,"28","卫生间"));
        item1.getChildes().add(new MenuItem(4,"12","厨房"));
        item1.getChildes().add(new MenuItem(5,"34","餐厅"));
        item1.getChildes().add(new MenuItem(6,"74","阳台"));
        item1.getChildes().add(new MenuItem(7,"44","儿童房"));
        item1.getChildes().add(new MenuItem(8,"90","玄关"));
        item1.getChildes().add(new MenuItem(9,"39","书房"));
        item1.getChildes().add(new MenuItem(10,"51","衣帽间"));
        item1.getChildes().add(new MenuItem(11,"127","花园"));
        item1.getChildes().add(new MenuItem(12,"79","阁楼"));
        MenuItem item2 = new MenuItem( 1, "局部");
        item2.getChildes().add(new MenuItem(0, null,"不限" , true));
        item2.getChildes().add(new MenuItem(1, "64","电视背景墙"));
        item2.getChildes().add(new MenuItem(2, "149","吊顶"));
        item2.getChildes().add(new MenuItem(3, "159","隔断"));
        item2.getChildes().add(new MenuItem(4, "705","窗帘"));
        item2.getChildes().add(new MenuItem(5, "170","吧台"));
        item2.getChildes().add(new MenuItem(6, "101","飘窗"));
        // Some sIds here repeat values used in getTTMenu; each list is looked up on its own, so
        // the overlap does not clash.
        item2.getChildes().add(new MenuItem(7, "1253","照片墙"));
        item2.getChildes().add(new MenuItem(8, "1265","楼梯"));
        item2.getChildes().add(new MenuItem(9, "660","榻榻米"));
        item2.getChildes().add(new MenuItem(10, "1277","壁纸"));
        item2.getChildes().add(new MenuItem(11, "642","橱柜"));
        item2.getChildes().add(new MenuItem(12, "651","沙发"));
        item2.getChildes().add(new MenuItem(13, "652","衣柜"));
        item2.getChildes().add(new MenuItem(14, "655","鞋柜"));
        item2.getChildes().add(new MenuItem(15, "738","浴室柜"));
        item2.getChildes().add(new MenuItem(16, "659","玄关柜"));
        item2.getChildes().add(new MenuItem(17, "136","过道"));
        item2.getChildes().add(new MenuItem(18, "168","地台"));
        item2.getChildes().add(new MenuItem(19, "1251","床头软包"));
        item2.getChildes().add(new MenuItem(20, "66","沙发背景墙"));
        item2.getChildes().add(new MenuItem(21, "65","卧室背景墙"));
        item2.getChildes().add(new MenuItem(22, "67","餐厅背景墙"));
        MenuItem item3 = new MenuItem(2 , "风格");
        item3.getChildes().add(new MenuItem(0, null,"不限" , true));
        item3.getChildes().add(new MenuItem(1, "186","简约"));
        item3.getChildes().add(new MenuItem(2, "197","现代"));
        item3.getChildes().add(new MenuItem(3, "215","中式"));
        item3.getChildes().add(new MenuItem(4, "201","欧式"));
        item3.getChildes().add(new MenuItem(5, "243","美式"));
        item3.getChildes().add(new MenuItem(6, "255","田园"));
        item3.getChildes().add(new MenuItem(7, "228","地中海"));
        item3.getChildes().add(new MenuItem(8, "290","东南亚"));
        item3.getChildes().add(new MenuItem(9, "300","新古典"));
        item3.getChildes().add(new MenuItem(10, "280","混搭"));
        item3.getChildes().add(new MenuItem(11, "270","宜家"));
        item3.getChildes().add(new MenuItem(12, "212","北欧"));
        item3.getChildes().add(new MenuItem(13, "1213","简欧"));
        item3.getChildes().add(new MenuItem(14, "310","日式"));
        item3.getChildes().add(new MenuItem(15, "1209","美式乡村"));
        MenuItem item4 = new MenuItem(3 , "颜色");
        // Unlike the other columns, this "不限" is not preselected; it becomes selected only when
        // upDataMenu runs with a non-empty sid that matches nothing.
        item4.getChildes().add(new MenuItem(0, null,"不限"));
        // Resource-id constructors give an option that still carries a title, used by getTypeTexts
        // and getTitle, plus the drawables for its normal and pressed states.
        item4.getChildes().add(new MenuItem(1, "1294","白色",
                R.drawable.image_type_1 , R.drawable.image_type_1_s, false));
        item4.getChildes().add(new MenuItem(2, "1307","米色",
                R.drawable.image_type_2, R.drawable.image_type_2_s, false));
        item4.getChildes().add(new MenuItem(3, "1302","黄色",
                R.drawable.image_type_3, R.drawable.image_type_3_s, false));
        item4.getChildes().add(new MenuItem(4, "1306","橙色",
                R.drawable.image_type_4, R.drawable.image_type_4_s, false));
        item4.getChildes().add(new MenuItem(5, "1300","红色",
                R.drawable.image_type_6, R.drawable.image_type_6_s, false));
        item4.getChildes().add(new MenuItem(6, "1299","粉色",
                R.drawable.image_type_7, R.drawable.image_type_7_s, false));
        item4.getChildes().add(new MenuItem(7, "1295","绿色",
                R.drawable.image_type_8, R.drawable.image_type_8_s, false));
        item4.getChildes().add(new MenuItem(8, "1303","蓝色",
                R.drawable.image_type_10, R.drawable.image_type_10_s, false));
        item4.getChildes().add(new MenuItem(9, "1298","紫色",
                R.drawable.image_type_11, R.drawable.image_type_11_s, false));
        item4.getChildes().add(new MenuItem(10, "1301","黑色",
                R.drawable.image_type_12, R.drawable.image_type_12_s, false));
        item4.getChildes().add(new MenuItem(11, "1304","咖啡色",
                R.drawable.image_type_13, R.drawable.image_type_13_s, false));
        item4.getChildes().add(new MenuItem(12, "1305","灰色",
                R.drawable.image_type_14, R.drawable.image_type_14_s, false));
        item4.getChildes().add(new MenuItem(13, "1311","条纹",
                R.drawable.image_type_15, R.drawable.image_type_15_s, false));
        item4.getChildes().add(new MenuItem(14, "1297","原木色",
                R.drawable.image_type_16, R.drawable.image_type_16_s, false));
        item4.getChildes().add(new MenuItem(15, "1310","格子",
                R.drawable.image_type_17, R.drawable.image_type_17_s, false));
        List<MenuItem> menuItems = new ArrayList<>(4);
        menuItems.add(item1);
        menuItems.add(item2);
        menuItems.add(item3);
        menuItems.add(item4);
        return menuItems;
    }

    public static List<MenuItem> getGZTMenu(String types){
        return select(getGZTMenu(), types);
    }

    public static List<MenuItem> getTTMenu(String types){
        return select(getTTMenu(), types);
    }

    public static List<MenuItem> getMTMenu(String types){
        return select(getMTMenu(), types);
    }

    /**
     * Marks in each column the option whose sId is one of the comma-joined types that another
     * screen opened the gallery with; columns without one keep "不限".
     */
    private static List<MenuItem> select(List<MenuItem> menu, String types){
        if(!TextUtils.isEmpty(types)){
            for(MenuItem column : menu){
                for(String sid : types.split(",")){
                    for(MenuItem item : column.getChildes()){
                        if(TextUtils.equals(sid, item.getsId())){
                            upDataMenu(column, sid);
                        }
                    }
                }
            }
        }
        return menu;
    }
}
