/*
 * Supplies the audio menu as a fixed list of twelve entries, each pairing a type key such as
 * type_volume with a display label and a mipmap icon. The constructor passes the c_2 view to the
 * a_2 parent, and d() only delegates to the parent.
 */
package com.beldarex.three.ui.mime.main.fra;

import com.beldarex.three.b.MenuItemEntity;
import com.viterbi.common.base.a_2;
import com.viterbi.common.base.b_2;
import com.viterbi.common.base.c_2;
import com.yue.happyyyjjcsjs.R;

import java.util.ArrayList;
import java.util.List;

public class AudioMenuPresenter extends a_2<c_2> implements b_2 {


    public AudioMenuPresenter(c_2 view) {
        super(view);
    }

    @Override
    public void d() {
        super.d();

    }

    /**
     * Builds a new ArrayList on every call, so each caller gets its own list; the order of the add
     * calls is the display order returned.
     */
    public List<MenuItemEntity> getMenuItems() {
        List<MenuItemEntity> list = new ArrayList<>();
        list.add(new MenuItemEntity("type_volume", "音量调节", R.mipmap.aa_gd_yl));
        list.add(new MenuItemEntity("type_inverted", "音频倒放", R.mipmap.aa_gd_df));
        list.add(new MenuItemEntity("type_effects", "音频特效", R.mipmap.aa_gd_tz));
        list.add(new MenuItemEntity("type_speed", "变调变速", R.mipmap.aa_gd_bd));
        list.add(new MenuItemEntity("type_transformation", "格式转换", R.mipmap.aa_gd_zh));
        list.add(new MenuItemEntity("type_blank", "空白音频", R.mipmap.aa_gd_kb));
        list.add(new MenuItemEntity("type_accompaniment", "伴奏提取", R.mipmap.aa_gd_bz));
        list.add(new MenuItemEntity("type_fadein", "淡入淡出", R.mipmap.aa_gd_dr));
        list.add(new MenuItemEntity("type_human_voice", "人声分离", R.mipmap.aa_gd_rs));
        list.add(new MenuItemEntity("type_noise", "音频降噪", R.mipmap.aa_gd_jz));
        list.add(new MenuItemEntity("type_establish", "录音配音", R.mipmap.aa_gd_ly));
        list.add(new MenuItemEntity("type_stereo", "立 体 声", R.mipmap.aa_gd_lts));
        return list;
    }


}
