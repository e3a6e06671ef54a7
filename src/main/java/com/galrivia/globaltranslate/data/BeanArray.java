/*
 * Builds the fixed catalogue of 104 language entries used by the adapters, and the order of the
 * add calls sets each entry's list position. Each entry pairs two hard-coded long ids, later
 * passed to setText and setImageResource, with a display name read from string resources through
 * the given Context and a short code string. Every call to getBeanArray allocates a fresh list,
 * stores it in the static field and returns that same list. The field therefore always holds the
 * result of the most recent call.
 */
package com.galrivia.globaltranslate.data;

import android.content.Context;

import com.galrivia.tablayoutview.R;

import java.util.ArrayList;
import java.util.List;

public class BeanArray {
    /**
     * Overwritten by each getBeanArray call. Because the returned list is this same object, a
     * caller's changes to the result also change the field until the next call replaces it.
     */
    private static List<Bean> mDatas;

    /**
     * Needs a non-null Context, because each display name is read from that context's resources at
     * call time and so follows its locale configuration. A second call rebuilds all 104 entries
     * instead of reusing the previous list.
     */
    public static List<Bean> getBeanArray(Context mContext) {
        mDatas = new ArrayList<Bean>();
        // Reused as a temporary for each new entry. The list keeps the earlier references, so
        // reassigning this variable leaves the items already added unchanged.
        Bean bean;
        // Index 0, so an AllLanguageAdapter built with index 0 marks this row. The arguments are
        // language id, flag id, display name and code, and in every entry here the string resource
        // name ends in the same code as the fourth argument.
        bean = new Bean(2131624207L,2131165273L,mContext.getResources().getString(R.string.twslang_sq),"sq");
        mDatas.add(bean);
        // Entries are ordered neither by id nor by code: this language id is below the previous
        // one. List position comes only from the order of these add calls.
        bean = new Bean(2131624125L,2131165501L,mContext.getResources().getString(R.string.twslang_ar),"ar");
        mDatas.add(bean);
        bean = new Bean(2131624124L,2131165339L,mContext.getResources().getString(R.string.twslang_am),"am");
        mDatas.add(bean);
        bean = new Bean(2131624127L,2131165280L,mContext.getResources().getString(R.string.twslang_az),"az");
        mDatas.add(bean);
        bean = new Bean(2131624149L,2131165394L,mContext.getResources().getString(R.string.twslang_ga),"ga");
        mDatas.add(bean);
        bean = new Bean(2131624143L,2131165338L,mContext.getResources().getString(R.string.twslang_et),"et");
        mDatas.add(bean);
        // Flag value 2131165484 is shared with the gl, ca and es entries below, so these four rows
        // show the same image.
        bean = new Bean(2131624144L,2131165484L,mContext.getResources().getString(R.string.twslang_eu),"eu");
        mDatas.add(bean);
        bean = new Bean(2131624128L,2131165284L,mContext.getResources().getString(R.string.twslang_be),"be");
        mDatas.add(bean);
        bean = new Bean(2131624129L,2131165300L,mContext.getResources().getString(R.string.twslang_bg),"bg");
        mDatas.add(bean);
        bean = new Bean(2131624163L,2131165387L,mContext.getResources().getString(R.string.twslang_is),"is");
        mDatas.add(bean);
        bean = new Bean(2131624194L,2131165464L,mContext.getResources().getString(R.string.twslang_pl),"pl");
        mDatas.add(bean);
        bean = new Bean(2131624131L,2131165287L,mContext.getResources().getString(R.string.twslang_bs),"bs");
        mDatas.add(bean);
        bean = new Bean(2131624145L,2131165392L,mContext.getResources().getString(R.string.twslang_fa),"fa");
        mDatas.add(bean);
        // Index 13. Flag value 2131165482 recurs in the xh, zu and st entries. The language value
        // 2131624123 is the smallest in the list.
        bean = new Bean(2131624123L,2131165482L,mContext.getResources().getString(R.string.twslang_af),"af");
        mDatas.add(bean);
        bean = new Bean(2131624137L,2131165330L,mContext.getResources().getString(R.string.twslang_da),"da");
        mDatas.add(bean);
        bean = new Bean(2131624138L,2131165345L,mContext.getResources().getString(R.string.twslang_de),"de");
        mDatas.add(bean);
        bean = new Bean(2131624198L,2131165467L,mContext.getResources().getString(R.string.twslang_ru),"ru");
        mDatas.add(bean);
        bean = new Bean(2131624147L,2131165342L,mContext.getResources().getString(R.string.twslang_fr),"fr");
        mDatas.add(bean);
        // Flag value 2131165462 recurs in the ceb entry at index 73.
        bean = new Bean(2131624217L,2131165462L,mContext.getResources().getString(R.string.twslang_tl),"tl");
        mDatas.add(bean);
        bean = new Bean(2131624146L,2131165341L,mContext.getResources().getString(R.string.twslang_fi),"fi");
        mDatas.add(bean);
        // Flag value 2131165441 recurs in the nl entry at index 28.
        bean = new Bean(2131624148L,2131165441L,mContext.getResources().getString(R.string.twslang_fy),"fy");
        mDatas.add(bean);
        bean = new Bean(2131624170L,2131165301L,mContext.getResources().getString(R.string.twslang_km),"km");
        mDatas.add(bean);
        bean = new Bean(2131624168L,2131165344L,mContext.getResources().getString(R.string.twslang_ka),"ka");
        mDatas.add(bean);
        // Flag value 2131165390 is reused by kn, mr, ml, te, ta and hi, giving seven rows with the
        // same image.
        bean = new Bean(2131624152L,2131165390L,mContext.getResources().getString(R.string.twslang_gu),"gu");
        mDatas.add(bean);
        bean = new Bean(2131624169L,2131165398L,mContext.getResources().getString(R.string.twslang_kk),"kk");
        mDatas.add(bean);
        bean = new Bean(2131624158L,2131165349L,mContext.getResources().getString(R.string.twslang_ht),"ht");
        mDatas.add(bean);
        bean = new Bean(2131624172L,2131165483L,mContext.getResources().getString(R.string.twslang_ko),"ko");
        mDatas.add(bean);
        // Flag value 2131165444 is also used by the ig and yo entries.
        bean = new Bean(2131624153L,2131165444L,mContext.getResources().getString(R.string.twslang_ha),"ha");
        mDatas.add(bean);
        bean = new Bean(2131624190L,2131165441L,mContext.getResources().getString(R.string.twslang_nl),"nl");
        mDatas.add(bean);
        bean = new Bean(2131624174L,2131165401L,mContext.getResources().getString(R.string.twslang_ky),"ky");
        mDatas.add(bean);
        bean = new Bean(2131624151L,2131165484L,mContext.getResources().getString(R.string.twslang_gl),"gl");
        mDatas.add(bean);
        bean = new Bean(2131624132L,2131165484L,mContext.getResources().getString(R.string.twslang_ca),"ca");
        mDatas.add(bean);
        bean = new Bean(2131624135L,2131165327L,mContext.getResources().getString(R.string.twslang_cs),"cs");
        mDatas.add(bean);
        bean = new Bean(2131624171L,2131165390L,mContext.getResources().getString(R.string.twslang_kn),"kn");
        mDatas.add(bean);
        bean = new Bean(2131624134L,2131165325L,mContext.getResources().getString(R.string.twslang_co),"co");
        mDatas.add(bean);
        bean = new Bean(2131624157L,2131165326L,mContext.getResources().getString(R.string.twslang_hr),"hr");
        mDatas.add(bean);
        bean = new Bean(2131624173L,2131165400L,mContext.getResources().getString(R.string.twslang_ku),"ku");
        mDatas.add(bean);
        // Flag value 2131165396 recurs in the it entry at index 93.
        bean = new Bean(2131624175L,2131165396L,mContext.getResources().getString(R.string.twslang_la),"la");
        mDatas.add(bean);
        bean = new Bean(2131624179L,2131165404L,mContext.getResources().getString(R.string.twslang_lv),"lv");
        mDatas.add(bean);
        bean = new Bean(2131624177L,2131165403L,mContext.getResources().getString(R.string.twslang_lo),"lo");
        mDatas.add(bean);
        bean = new Bean(2131624178L,2131165405L,mContext.getResources().getString(R.string.twslang_lt),"lt");
        mDatas.add(bean);
        bean = new Bean(2131624176L,2131165406L,mContext.getResources().getString(R.string.twslang_lb),"lb");
        mDatas.add(bean);
        bean = new Bean(2131624197L,2131165466L,mContext.getResources().getString(R.string.twslang_ro),"ro");
        mDatas.add(bean);
        bean = new Bean(2131624180L,2131165408L,mContext.getResources().getString(R.string.twslang_mg),"mg");
        mDatas.add(bean);
        bean = new Bean(2131624187L,2131165412L,mContext.getResources().getString(R.string.twslang_mt),"mt");
        mDatas.add(bean);
        bean = new Bean(2131624185L,2131165390L,mContext.getResources().getString(R.string.twslang_mr),"mr");
        mDatas.add(bean);
        bean = new Bean(2131624183L,2131165390L,mContext.getResources().getString(R.string.twslang_ml),"ml");
        mDatas.add(bean);
        bean = new Bean(2131624186L,2131165410L,mContext.getResources().getString(R.string.twslang_ms),"ms");
        mDatas.add(bean);
        bean = new Bean(2131624182L,2131165407L,mContext.getResources().getString(R.string.twslang_mk),"mk");
        mDatas.add(bean);
        bean = new Bean(2131624181L,2131165442L,mContext.getResources().getString(R.string.twslang_mi),"mi");
        mDatas.add(bean);
        bean = new Bean(2131624184L,2131165425L,mContext.getResources().getString(R.string.twslang_mn),"mn");
        mDatas.add(bean);
        bean = new Bean(2131624130L,2131165282L,mContext.getResources().getString(R.string.twslang_bn),"bn");
        mDatas.add(bean);
        bean = new Bean(2131624188L,2131165438L,mContext.getResources().getString(R.string.twslang_my),"my");
        mDatas.add(bean);
        // Index 53, with a three-letter code. Its flag value 2131165304 is shared with the last
        // entry, zh_CN.
        bean = new Bean(2131624156L,2131165304L,mContext.getResources().getString(R.string.twslang_hmn),"hmn");
        mDatas.add(bean);
        bean = new Bean(2131624223L,2131165482L,mContext.getResources().getString(R.string.twslang_xh),"xh");
        mDatas.add(bean);
        // Its language value 2131624229 is the largest in the list. This is still below
        // Integer.MAX_VALUE, 2147483647, so the adapters' parseInt conversion succeeds for every
        // entry.
        bean = new Bean(2131624229L,2131165482L,mContext.getResources().getString(R.string.twslang_zu),"zu");
        mDatas.add(bean);
        bean = new Bean(2131624189L,2131165440L,mContext.getResources().getString(R.string.twslang_ne),"ne");
        mDatas.add(bean);
        bean = new Bean(2131624191L,2131165446L,mContext.getResources().getString(R.string.twslang_no),"no");
        mDatas.add(bean);
        // Flag value 2131165460 is also used by the ur and sd entries.
        bean = new Bean(2131624193L,2131165460L,mContext.getResources().getString(R.string.twslang_pa),"pa");
        mDatas.add(bean);
        bean = new Bean(2131624196L,2131165465L,mContext.getResources().getString(R.string.twslang_pt),"pt");
        mDatas.add(bean);
        // Its flag value 2131165272 is the smallest here. Flag values run up to 2131165509, all
        // within int range.
        bean = new Bean(2131624195L,2131165272L,mContext.getResources().getString(R.string.twslang_ps),"ps");
        mDatas.add(bean);
        bean = new Bean(2131624192L,2131165409L,mContext.getResources().getString(R.string.twslang_ny),"ny");
        mDatas.add(bean);
        bean = new Bean(2131624166L,2131165397L,mContext.getResources().getString(R.string.twslang_ja),"ja");
        mDatas.add(bean);
        bean = new Bean(2131624211L,2131165488L,mContext.getResources().getString(R.string.twslang_sv),"sv");
        mDatas.add(bean);
        bean = new Bean(2131624203L,2131165468L,mContext.getResources().getString(R.string.twslang_sm),"sm");
        mDatas.add(bean);
        bean = new Bean(2131624208L,2131165476L,mContext.getResources().getString(R.string.twslang_sr),"sr");
        mDatas.add(bean);
        bean = new Bean(2131624209L,2131165482L,mContext.getResources().getString(R.string.twslang_st),"st");
        mDatas.add(bean);
        bean = new Bean(2131624200L,2131165486L,mContext.getResources().getString(R.string.twslang_si),"si");
        mDatas.add(bean);
        bean = new Bean(2131624141L,2131165508L,mContext.getResources().getString(R.string.twslang_eo),"eo");
        mDatas.add(bean);
        bean = new Bean(2131624201L,2131165479L,mContext.getResources().getString(R.string.twslang_sk),"sk");
        mDatas.add(bean);
        bean = new Bean(2131624202L,2131165480L,mContext.getResources().getString(R.string.twslang_sl),"sl");
        mDatas.add(bean);
        bean = new Bean(2131624212L,2131165492L,mContext.getResources().getString(R.string.twslang_sw),"sw");
        mDatas.add(bean);
        bean = new Bean(2131624150L,2131165472L,mContext.getResources().getString(R.string.twslang_gd),"gd");
        mDatas.add(bean);
        // Index 73, another three-letter code. Code lengths vary from two to five characters, so
        // nothing reading lan can assume a fixed width.
        bean = new Bean(2131624133L,2131165462L,mContext.getResources().getString(R.string.twslang_ceb),"ceb");
        mDatas.add(bean);
        bean = new Bean(2131624205L,2131165481L,mContext.getResources().getString(R.string.twslang_so),"so");
        mDatas.add(bean);
        bean = new Bean(2131624215L,2131165491L,mContext.getResources().getString(R.string.twslang_tg),"tg");
        mDatas.add(bean);
        bean = new Bean(2131624214L,2131165390L,mContext.getResources().getString(R.string.twslang_te),"te");
        mDatas.add(bean);
        bean = new Bean(2131624213L,2131165390L,mContext.getResources().getString(R.string.twslang_ta),"ta");
        mDatas.add(bean);
        bean = new Bean(2131624216L,2131165494L,mContext.getResources().getString(R.string.twslang_th),"th");
        mDatas.add(bean);
        bean = new Bean(2131624218L,2131165498L,mContext.getResources().getString(R.string.twslang_tr),"tr");
        mDatas.add(bean);
        bean = new Bean(2131624136L,2131165507L,mContext.getResources().getString(R.string.twslang_cy),"cy");
        mDatas.add(bean);
        bean = new Bean(2131624220L,2131165460L,mContext.getResources().getString(R.string.twslang_ur),"ur");
        mDatas.add(bean);
        bean = new Bean(2131624219L,2131165500L,mContext.getResources().getString(R.string.twslang_uk),"uk");
        mDatas.add(bean);
        bean = new Bean(2131624221L,2131165505L,mContext.getResources().getString(R.string.twslang_uz),"uz");
        mDatas.add(bean);
        bean = new Bean(2131624142L,2131165484L,mContext.getResources().getString(R.string.twslang_es),"es");
        mDatas.add(bean);
        // Flag value 2131165395 recurs in the yi entry at index 94.
        bean = new Bean(2131624165L,2131165395L,mContext.getResources().getString(R.string.twslang_iw),"iw");
        mDatas.add(bean);
        bean = new Bean(2131624139L,2131165348L,mContext.getResources().getString(R.string.twslang_el),"el");
        mDatas.add(bean);
        // Index 87, a three-letter code like hmn and ceb.
        bean = new Bean(2131624154L,2131165350L,mContext.getResources().getString(R.string.twslang_haw),"haw");
        mDatas.add(bean);
        bean = new Bean(2131624199L,2131165460L,mContext.getResources().getString(R.string.twslang_sd),"sd");
        mDatas.add(bean);
        bean = new Bean(2131624159L,2131165351L,mContext.getResources().getString(R.string.twslang_hu),"hu");
        mDatas.add(bean);
        // Its flag value 2131165509 is the largest in the list, still below Integer.MAX_VALUE.
        bean = new Bean(2131624204L,2131165509L,mContext.getResources().getString(R.string.twslang_sn),"sn");
        mDatas.add(bean);
        bean = new Bean(2131624160L,2131165276L,mContext.getResources().getString(R.string.twslang_hy),"hy");
        mDatas.add(bean);
        bean = new Bean(2131624162L,2131165444L,mContext.getResources().getString(R.string.twslang_ig),"ig");
        mDatas.add(bean);
        bean = new Bean(2131624164L,2131165396L,mContext.getResources().getString(R.string.twslang_it),"it");
        mDatas.add(bean);
        bean = new Bean(2131624224L,2131165395L,mContext.getResources().getString(R.string.twslang_yi),"yi");
        mDatas.add(bean);
        bean = new Bean(2131624155L,2131165390L,mContext.getResources().getString(R.string.twslang_hi),"hi");
        mDatas.add(bean);
        // Flag value 2131165391 is shared by this entry and the id and jw entries that follow,
        // indices 96 to 98.
        bean = new Bean(2131624210L,2131165391L,mContext.getResources().getString(R.string.twslang_su),"su");
        mDatas.add(bean);
        bean = new Bean(2131624161L,2131165391L,mContext.getResources().getString(R.string.twslang_id),"id");
        mDatas.add(bean);
        bean = new Bean(2131624167L,2131165391L,mContext.getResources().getString(R.string.twslang_jw),"jw");
        mDatas.add(bean);
        // Index 99. For example, an AllLanguageAdapter built with index 99 shows the select icon
        // only on this row.
        bean = new Bean(2131624140L,2131165502L,mContext.getResources().getString(R.string.twslang_en),"en");
        mDatas.add(bean);
        bean = new Bean(2131624225L,2131165444L,mContext.getResources().getString(R.string.twslang_yo),"yo");
        mDatas.add(bean);
        bean = new Bean(2131624222L,2131165506L,mContext.getResources().getString(R.string.twslang_vi),"vi");
        mDatas.add(bean);
        // Codes with a region use an underscore, as in zh_TW and zh_CN, not a hyphen.
        bean = new Bean(2131624228L,2131165490L,mContext.getResources().getString(R.string.twslang_zh_TW),"zh_TW");
        mDatas.add(bean);
        // Last entry, index 103. Inserting, removing or reordering any entry above shifts every
        // later index, which changes which row a stored position or mIndex points to.
        bean = new Bean(2131624227L,2131165304L,mContext.getResources().getString(R.string.twslang_zh_CN),"zh_CN");
        mDatas.add(bean);
        // Returns the list the static field now holds, not a copy.
        return mDatas;
    }
}
