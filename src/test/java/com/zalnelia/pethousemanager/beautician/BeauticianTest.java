/*
 * Opens the groomer screen from home, checks the profile, review count and reviews, then switches
 * to the ranking.
 */
package com.zalnelia.pethousemanager.beautician;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zalnelia.pethousemanager.Screens;
import com.zalnelia.pethousemanager.ServerTest;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.membermanager.MemberScreens;

import org.junit.Test;

public class BeauticianTest extends ServerTest {

    @Test
    public void theGroomerSeesHisReviewsAndTheRanking() {
        Activity groomer = MemberScreens.fromHome("美容师", BeauticianActivity.class);
        MemberScreens.waitFor(groomer, "王店长");
        assertTrue(Screens.shows(groomer, "爱宠之家（朝阳店）"));
        assertTrue(Screens.shows(groomer, "2条评论"));
        MemberScreens.waitFor(groomer, "评价：    修剪得很精致，豆豆很喜欢");
        assertTrue(Screens.shows(groomer, "手法专业"));

        groomer.findViewById(R.id.ranking_container).performClick();
        MemberScreens.waitFor(groomer, "李小美");
        // The visible texts, joined by comma and space, must hold the ranking rows in order: rank
        // 1 李小美 with her shop and 2 reviews, then rank 2 王店长.
        assertTrue(Screens.visibleTexts(groomer.getWindow().getDecorView()).toString()
                .contains("1, 李小美, 爱宠之家（朝阳店）, 2条评论, 2, 王店长"));
    }
}
