/*
 * Shows one of two fixed lists of anniversary messages, Hindi or English, in a single-column
 * RecyclerView, with a banner ad and two labels that switch the list. Favourites are kept in
 * LocalData under two keys: "msg" holds a JSON list of message ids and "favmsg" holds a JSON list
 * of the matching message objects, in the same order. fav() reads the ids and sets each item's
 * favourite flag before handing the list to the adapter, and favunfav() toggles one message and
 * writes both keys back. Because favunfav() works on the id list that fav() last loaded,
 * onResume() must run fav() before any toggle. Tapping a message opens MsgPagerActivity with the
 * tapped index and the whole list as JSON.
 */
package com.ki.videostatus.ui_msg;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ki.videostatus.Adapter.MsgListAdapter;
import com.ki.videostatus.R;
import com.ki.videostatus.Rest.ModelClass;
import com.ki.videostatus.helper.LocalData;
import com.ki.videostatus.helper.loadads;

import java.lang.reflect.Type;
import java.util.ArrayList;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class MsgListActivity extends AppCompatActivity {
    @BindView(R.id.rv_msglsit)
    RecyclerView rv_msglsit;
    @BindView(R.id.fliper)
    ViewFlipper fliper;
    MsgListAdapter.CatAdapterbigCallback callback;
    MsgListAdapter msgListAdapter;
    /**
     * Hindi messages, built once in onCreate with ids 0 to 29; the adapter shows this list first.
     */
    ArrayList<ModelClass> al_hindi = new ArrayList<>();
    /**
     * English messages with ids 30 to 59, so no id is shared with the Hindi list and one stored id
     * list can hold favourites from both.
     */
    ArrayList<ModelClass> al_english = new ArrayList<>();
    @BindView(R.id.tv_hindi)
    TextView tv_hindi;
    @BindView(R.id.tv_english)
    TextView tv_english;
    AdView mAdView;
    AdRequest adRequest;

    /**
     * Passed unchanged to the MsgListAdapter constructor and never reassigned in this class.
     */
    boolean ishindi = false;
    /**
     * Favourite message ids, replaced from the "msg" key on every fav() call and edited in place
     * by favunfav().
     */
    ArrayList<Integer> al_fav = new ArrayList<>();
    /**
     * Favourite message objects, read from "favmsg" at the start of each favunfav(); index i here
     * must belong to the id at index i of al_fav, since both lists are appended and removed at the
     * same index.
     */
    ArrayList<ModelClass> al_favmsg = new ArrayList<>();
    /**
     * Static, so it is one list shared by every instance of this activity; it holds a copy of the
     * list that was on screen when a message was last tapped.
     */
    static ArrayList<ModelClass> al_msg = new ArrayList<>();
    /**
     * True while the Hindi list is showing; onResume() reads it to decide which list to refresh,
     * and the two labels set it.
     */
    boolean ishindicall = true;
    /**
     * Request code passed with the storage permission request below.
     */
    static final int REQUEST_PERMISSION_KEY = 112;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_list);
        ButterKnife.bind(this);
        // Both storage permissions are requested together, and only when loadads.hasPermissions
        // reports that they are not already granted.
        String[] PERMISSIONS = {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE};
        if (!loadads.hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_PERMISSION_KEY);
        }

        // Runs before the lists are built, so the ad request starts as the screen opens.
        loadadvert();

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Each ModelClass gets its id as the first argument; fav() and favunfav() use that id
        // through getPos(), not the item's index in the list, so ids must stay unique across both
        // lists.
        al_hindi.add(new ModelClass(0, "आप के इस शादी के सालगिरह पर हम भगवान से प्रथना करते हैं के आप दौनो को दुनिया की सारी ख़ुशी, हँसी, प्रेम, सुख और एक दूसरे का साथ जन्मो जन्मो तक का दे.", false, true));
        al_hindi.add(new ModelClass(1, "शादी की सालगिरह की ढेरों बधाई;\n" +
                "प्रेम ओर विश्वास की है ये कमाई;\n" +
                "भगवान करे आप दोनो सदा ख़ुश रहे;\n" +
                "आदर, सम्मान और प्रेम प्रतिष्टा जीवन में बहे!\n" +
                "हैपी ऐनिवर्सरी…", false, true));

        al_hindi.add(new ModelClass(2, "आप दोनो हमारे अजीज हैं!\n" +
                "जो खुशियों में रंग भरते हैं!\n" +
                "आपकी जोड़ी हमेशा सलामत रहे!\n" +
                "ऊपर वाले से बस यही दुआ करते हैं!!\n" +
                "HAPPY MARRIAGE ANNIVERSARY", false, true));

        al_hindi.add(new ModelClass(3, "शादी की सालगिरह की बधाई\n" +
                "इतने साल एक विस्फोटक को सम्भाल के रखने वाला\n" +
                "बधाई का पात्र होता है।", false, true));

        al_hindi.add(new ModelClass(4, "ईश्वर करे ऐसे ही आती रहे आपकी वर्ष गांठ;\n" +
                "आपका रिश्ता प्यार का छुए नया आकाश;\n" +
                "आगामी जीवन भी रहे सुखमय;\n" +
                "घर में हो खुशियों का सदा वास;\n" +
                "महके जीवन का हर पल, जैसे हर दिन हो त्यौहार।\n" +
                "सालगिरह की शुभ कामनायें", false, true));

        al_hindi.add(new ModelClass(5, "दिल की गहराई से दुआ दी है आपको;\n" +
                "लोगों का प्यार सदा ही मिले आपको;\n" +
                "नज़र ना लगे कभी इस प्यार को;\n" +
                "चाँद-सितारों से लंबा हो यह साथ आपको..\n" +
                "सालगिरह मुबारक!", false, true));

        al_hindi.add(new ModelClass(6, "आप दौनौ कौ शादी की सालगिरह पर.. बधाई और हार्दिक शुभकामनाएं……. आने वाला प्रत्येक नया दिन, आपके जीवन में अनेकानेक सफलताएँ एवं अपार खुशियाँ लेकर आये ! इस अवसर पर ईश्वर से यही प्रार्थना है कि वह, वैभव, ऐश्वर्य, उन्नति, प्रगति, आदर्श, स्वास्थ्य, प्रसिद्धि और समृद्धि के साथ आजीवन आपको जीवन पथ पर गतिमान रखे !!”", false, true));

        al_hindi.add(new ModelClass(7, "इस शादी की सालगिरह पर..\n" +
                "आपको दिल से बधाई देते हैं..\n" +
                "क्योंकि आप जैसे ख़ास लोग..\n" +
                "दुनिया में बहुत कम होते हैं।", false, true));

        al_hindi.add(new ModelClass(8, "आपने एक दूसरे की ज़िन्दगी को कितनी ख़ूबसूरती से सवारा है\n" +
                "शादी की सालगिरह धूम-धाम से मनाओ, आपका ये रिश्ता बड़ा ही प्यारा है\n" +
                "“सालगिरहमुबारक”", false, true));

        al_hindi.add(new ModelClass(9, "है जिंदगी माना दर्द भरी. .\n" +
                "फिर भी इसमें ये राहत है. .\n" +
                "कि मैं हूँ तेरा और तू है मेरी. .\n" +
                "काश यूंहीं रहें हम, ये चाहत अब भी है।\n" +
                "Happy Anniversary sweetheart", false, true));

        al_hindi.add(new ModelClass(10, "आप दोनों की जोड़ी कभी ना टूटे;\n" +
                "खुदा करे आप एक दूसरे से कभी ना रूठें;\n" +
                "यूंही एक होकर आप ये जिंदगी बितायें;\n" +
                "आप दोनों से खुशियाँ एक पल के लिए भी ना छूटें।\n" +
                "शुभ सालगिरह!", false, true));

        al_hindi.add(new ModelClass(11, "न कोई पल सुबह, न कोई पल शाम हैं,\n" +
                "हर पल हर लम्हा आपके नाम हैं,\n" +
                "इसे सिर्फ शायरी न समझ लेना,\n" +
                "ये हमारी तरफ से आपको मेरे प्यार का पैगाम हैं!!\n" +
                "||शादी की सालगिरह मुबारक हो आपको||", false, true));

        al_hindi.add(new ModelClass(12, "हमसफर का जब साथ है तो फिर क्या बात है,\n" +
                "इस सफर के शुरुआत का ये यादगार दिन बना रहे,\n" +
                "और भी खुबसुरत रिश्ता आपका,\n" +
                "आता रहे ये पल आपकी जिन्दगी में बार-बार,\n" +
                "मुबारक हो आपको आपके शादी की सालगिरह बारम्बार!!\n" +
                "HAPPY MARRIAGE ANNIVERSARY", false, true));

        al_hindi.add(new ModelClass(13, "आसमान का चाँद तेरी बाँहों में हो,\n" +
                "तू जो चाहे तेरी राहों में हो,\n" +
                "हर वो ख्वाब पूरा हो जो तेरी आँखों में हो,\n" +
                "खुशकिस्मती की हर लकीर तेरे हाथों में हो!!\n" +
                "Happy Wedding Anniversary My Love", false, true));
        al_hindi.add(new ModelClass(14, "दुआ करता हूँ आप दोनो के बीच में,\n" +
                "वैसा ही प्यार रहे जैसा शादी के पहले दिन था,\n" +
                "और वो प्यार आपके जीवन में हमेशा,\n" +
                "खुशी और स्नेह बनाए रखे!!\n" +
                "Happy\u00a0Anniversary", false, true));

        al_hindi.add(new ModelClass(15, "हर मौसम में आप दोनो मिलते रहे,\n" +
                "हर सावन में आप दोनो का प्यार खिलता रहे,\n" +
                "हर जनम में आप दोनो का प्रेम यूँ ही बढ़ता रहे!!\n" +
                "!!सालगिरह मुबारक!!", false, true));

        al_hindi.add(new ModelClass(16, "गहरा है ये शादी का रिश्ता,\n" +
                "है बन्धन प्यारे दो दिलों का,\n" +
                "है हमारी शुभकामना आपके सालगिरह के सुअवसर पर यही,\n" +
                "बना रहे आप दोनो का साथ सदा यूँ हीं!!\n" +
                "||शादी की सालगिरह मुबारक हो आपको||", false, true));

        al_hindi.add(new ModelClass(17, "एक-दूजे पर भरोसे से बना ये प्यारा रिश्ता,\n" +
                "उम्रभर तक सलामत रहे हमेशा,\n" +
                "शादी की वर्षगाँठ की आपको ढ़ेरो शुभकामना||\n" +
                "Happy Anniversary", false, true));
        al_hindi.add(new ModelClass(18, "फूल जैसे सबसे ख़ूबसूरत लगते हैं बाग़ में,\n" +
                "वैसे ही आप दोनों जचतें है साथ में!!\n" +
                "शादी की सालगिरह बहोत बहोत मुबारक||", false, true));

        al_hindi.add(new ModelClass(19, "आज आपकी शादी की सालगिरह के अवसर पर दिल से ये दुआ करते हैं,\n" +
                "कि आपका हर सपना पूरा हो और सारे ख्वाब संवरते रहें।", false, true));
        al_hindi.add(new ModelClass(20, "हसीन लोगों के हसीन पल,\n" +
                "हसीन पलों की रोशनियां,\n" +
                "आप दोनों के लिए तहे दिल से,\n" +
                "शादी की सालगिरह की बधाईयाँ!! Happy Anniversary!", false, true));

        al_hindi.add(new ModelClass(21, "शादी मुबारक हो प्यार ही प्यार तुमको मिले,\n" +
                "दिल से दुआ है ये मेरी प्यारा सा संसार तुमको मिले,\n" +
                "किस्मत मिले ऐसी नसीब से कि सब देखते रह जायें,\n" +
                "चांदनी हो हर रात तेरी, तुझे हर दिन बहार मिले!!", false, true));

        al_hindi.add(new ModelClass(22, "है जिंदगी माना दर्द भरी,\n" +
                "फिर भी इसमें ये राहत है,\n" +
                "कि मैं हूँ तेरा और तू है मेरी,\n" +
                "काश यूं हीं रहें हम, ये चाहत अब भी है!!\n" +
                "सालगिरह मुबारक", false, true));

        al_hindi.add(new ModelClass(23, "कुछ लोग दिल के करीब होते हैं,\n" +
                "उनसे मिलने वाले खुश नसीब होते हैं,\n" +
                "ऐसा ही लगता है आपसे मिलकर,\n" +
                "मनाओ ये सालगिरह खुशियों से खिलकर!!", false, true));

        al_hindi.add(new ModelClass(24, "हर रात के चाँद पर है नूर आपसे,\n" +
                "हर सुबह की ओस को गुरूर है आपसे,\n" +
                "हम कहना तो नहीं चाहते,\n" +
                "पर मर जायेंगे रहकर दूर आपसे,\n" +
                "मेरी ज़िन्दगी में आने का शुक्रिया और,\n" +
                "शादी की सालगिरह का हार्दिक अभिनन्दन!!", false, true));

        al_hindi.add(new ModelClass(25, "जिक्र हुआ जब खुदा की रहमतों का,\n" +
                "हमने खुद को सबसे खुशनसीब पाया,\n" +
                "तमन्ना थी प्यारे से दोस्त की,\n" +
                "खुदा खुद दोस्त बनकर चला आया,\n" +
                "सालगिरह की हार्दिक बधाई!!", false, true));

        al_hindi.add(new ModelClass(26, "उदास ना होना हम आपके साथ हैं,\n" +
                "नज़र से दूर पर दिल के पास हैं,\n" +
                "पलकों को बंद करके दिल से याद करना,\n" +
                "हम हमेशा आपके लिए एक एहसास हैं,\n" +
                "आपको शादी की सालगिरह मुबारक!!", false, true));

        al_hindi.add(new ModelClass(27, "पल-पल तरसे थे जिस पल के लिए;\n" +
                "वो पल भी आया कुछ पल के लिए;\n" +
                "सोचा उस पल को रोंक लें;\n" +
                "पर वो पल न रुका एक पल के लिए।\n" +
                "सालगिरह की शुभकामनाएं!", false, true));

        al_hindi.add(new ModelClass(28, "आप दोनों की जोड़ी कभी ना टूटे\n" +
                "खुदा करे आप एक-दूसरे से कभी ना रूठें\n" +
                "यूँ ही एक होकर आप यह ज़िंदगी बिताएं\n" +
                "खुशियों के यह पल सदा आपके संग हो जाएं।\n" +
                "सालगिरह मुबारक!", false, true));

        al_hindi.add(new ModelClass(29, "मेरी राहों के जो जुगनू हैं वो तेरे हैं;\n" +
                "तेरी राहों के जो अँधेरे हैं वो मेरे हैं;\n" +
                "छू सकता नहीं कोई ग़म तुझको;\n" +
                "क्योंकि तुझ पर दुआयों के जो पहरे हैं वो मेरे हैं।\n" +
                "सालगिरह मुबारक!", false, true));

        // English ids continue from 30 so that they never clash with the Hindi ids in the shared
        // favourites store.
        al_english.add(new ModelClass(30, "“When I look at you, my dear – it doesn’t seem like you’ve aged. To me you’re just as beautiful as the day we became engaged. Happy anniversary.”", false, false));
        al_english.add(new ModelClass(31, "“And I’d choose you; in a hundred lifetimes, in a hundred worlds, in any version of reality, I’d find you and I’d choose you.”", false, false));
        al_english.add(new ModelClass(32, "Even though the years continue to pass, may the love that you share only continue to grow stronger with time. Happy Anniversary! Happy Anniversary!", false, false));
        al_english.add(new ModelClass(33, "Congratulations on your Anniversary! Many best wishes and blessings as you continue walking life’s paths hand-in-hand and heart-in-heart. Happy Anniversary!", false, false));
        al_english.add(new ModelClass(34, "“My heart is totally filled with things that words alone can’t say. This comes especially for you with all my love today.”", false, false));
        al_english.add(new ModelClass(35, "“You are the finest, loveliest, tenderest, and most beautiful person I have ever known – and even that is an understatement.”", false, false));
        al_english.add(new ModelClass(36, "You are only young once, but you can be immature for a lifetime. Happy birthday!\n", false, false));
        al_english.add(new ModelClass(37, "“I love you much most beautiful darling more than anyone on the earth and I like you better than everything in the sky.”", false, false));
        al_english.add(new ModelClass(38, "Thinking of you as you celebrate the passing of another year together. You’ve truly been an inspiration to others by staying true to each other. Happy Anniversary!", false, false));
        al_english.add(new ModelClass(39, "“In you, I’ve found the love of my life and my closest, truest friend.”", false, false));
        al_english.add(new ModelClass(40, "“On our anniversary, I want you to know how much I’ve enjoyed annoying you all this time & how excited I am to keep doing so in the future.”", false, false));
        al_english.add(new ModelClass(41, "“Our anniversary is just a momentary celebration, but our marriage is a timeless one.”", false, false));
        al_english.add(new ModelClass(42, "“I love you the more in that I believe you had liked me for my own sake and for nothing else.”", false, false));
        al_english.add(new ModelClass(43, "“Love is not about how many days, months, or years you have been together. Love is about how much you love each other every single day.”", false, false));
        al_english.add(new ModelClass(44, "“You are the light that wakes me in the morning, guides me through the day, and watches over me at night. Thank you for brightening my life.”", false, false));
        al_english.add(new ModelClass(45, "“My love for you has no depth, its boundaries are ever-expanding. My love and my life with you will be a never-ending story.”", false, false));
        al_english.add(new ModelClass(46, "Sending you many blessings and best wishes. May you continue to live a full and joyous life together for many more years yet to come. Happy Anniversary!", false, false));
        al_english.add(new ModelClass(47, "“Sharing the good times, bearing the hard times, trusting in love to show us the way. Laughing and living, trusting, forgiving, together forever, side by side, day by day.”", false, false));
        al_english.add(new ModelClass(48, "“The couples that are “meant to be” are the ones who go through everything that is meant to tear them apart and come out even stronger than they were before.”", false, false));
        al_english.add(new ModelClass(49, "“Happy and thrice happy are those who enjoy an uninterrupted union, and whose love, unbroken by any sour complaints, shall not dissolve until the last day of their existence.”", false, false));
        al_english.add(new ModelClass(50, "“When I tell you I love you, I don’t say it out of habit or just to make conversation. I say it to remind you that you’re the best thing that ever happened to me.”", false, false));
        al_english.add(new ModelClass(51, "Roses are red, violets are blue. But I don’t know of anyone else who possesses a love so true. Happy Anniversary!", false, false));
        al_english.add(new ModelClass(52, "“No words can express the love I have for you. I am so thankful having you as my life partner.”", false, false));
        al_english.add(new ModelClass(53, "“You’re my love, my friend, my sweetheart, too. My life, my all, my dream come true. So glad I fell in love with you!”", false, false));
        al_english.add(new ModelClass(54, "“To my love who has shown me what love really is. Who is the reason for my happy days and the comfort in my sad ones. Who cheers my successes and encourages me in failures. I am so proud to be your life partner. Happy anniversary.”", false, false));
        al_english.add(new ModelClass(55, "“One should believe in marriage as in the immortality of the soul.”", false, false));
        al_english.add(new ModelClass(56, "“Once upon a time I became yours & you became mine. And we’ll stay together through both the tears & the laughter. Because that’s what they call happily ever after.”", false, false));
        al_english.add(new ModelClass(57, "“I swear I couldn’t love you more than I do right now, and yet I know I will tomorrow.”", false, false));
        al_english.add(new ModelClass(58, "Very few people have the integrity and strength to stay together through thick and thin, you’re a beacon of inspiration and hope to all those around you. Happy Anniversary!", false, false));
        al_english.add(new ModelClass(59, "A wedding anniversary is the celebration of love, trust, partnership, tolerance and tenacity. The order varies for any given year.", false, false));

        // The English label makes English the current list: it clears ishindicall so onResume()
        // refreshes the right list, turns this label black and the Hindi one grey, and calls fav()
        // to reapply stored favourites and swap the adapter's data.
        tv_english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ishindicall = false;

                tv_english.setTextColor(Color.parseColor("#000000"));
                tv_hindi.setTextColor(Color.parseColor("#A09D9D"));
                fav(al_english);
            }
        });

        // The Hindi label mirrors the English one: it sets ishindicall, swaps the two text colours
        // and reloads favourite flags onto al_hindi.
        tv_hindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ishindicall = true;
                tv_english.setTextColor(Color.parseColor("#A09D9D"));
                tv_hindi.setTextColor(Color.parseColor("#000000"));
                fav(al_hindi);
            }
        });

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // A span count of 1 gives a single column, so the grid manager acts as a plain vertical
        // list.
        GridLayoutManager grd = new GridLayoutManager(MsgListActivity.this, 1);
        rv_msglsit.setLayoutManager(grd);
        // The adapter starts on the Hindi list, which matches the default ishindicall of true.
        // Favourite flags are applied only later, when onResume() calls fav().
        msgListAdapter = new MsgListAdapter(MsgListActivity.this, al_hindi, new MsgListAdapter.CatAdapterbigCallback() {
            @Override
            public void onItemClicked(int pos, ArrayList<ModelClass> al_msgg) {
                // A new list is made on each tap, so al_msg holds the tapped list's items as they
                // are now, while the adapter keeps its own list.
                al_msg = new ArrayList<>();
                al_msg.addAll(al_msgg);
                Intent i = new Intent(MsgListActivity.this, MsgPagerActivity.class);
                // The pager gets the tapped index as "pos" and the whole list serialised by Gson
                // as "array"; for example, tapping the fourth Hindi message sends pos 3 with all
                // 30 Hindi messages.
                i.putExtra("pos", pos);
                i.putExtra("array", new Gson().toJson(al_msg));
                startActivity(i);
            }

            @Override
            public void onFav(int pos, ArrayList<ModelClass> al) {
                // The adapter passes its own list and the tapped index, and favunfav() resolves
                // these to the message id.
                favunfav(al, pos);
            }
        }, ishindi, true);
        rv_msglsit.setAdapter(msgListAdapter);
        // Fixed size lets the RecyclerView skip relayout when item content changes, and disabling
        // nested scrolling hands scrolling to an enclosing scroll container if the layout has one.
        rv_msglsit.setHasFixedSize(true);
        rv_msglsit.setNestedScrollingEnabled(false);
    }

    /**
     * Initialises the Mobile Ads SDK with the app id from the MobileAds string resource, then
     * loads a default AdRequest into the banner found by id, since the banner is not bound through
     * ButterKnife.
     */
    public void loadadvert() {
        //Admob ads

        MobileAds.initialize(this, getResources().getString(R.string.MobileAds));
        mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Marks every message in arr as favourite or not, using the ids stored under "msg", then makes
     * arr the adapter's data. For example, if "[3,31]" is stored and arr is al_hindi, only the
     * item with id 3 is flagged; 31 belongs to the English list and matches nothing here.
     */
    public void fav(ArrayList<ModelClass> arr) {
        String als = LocalData.getString(MsgListActivity.this, "msg", "");
        Type type = new TypeToken<ArrayList<Integer>>() {
        }.getType();
        // The whole id list is replaced on each call; when nothing is stored or parsing gives
        // null, the null check below falls back to an empty list, so every item ends up unflagged.
        al_fav = new Gson().fromJson(als, type);
        if (al_fav == null)
            al_fav = new ArrayList<>();
        for (int i = 0; i < arr.size(); i++) {
            boolean isfav = false;
            // The item's own id is used for the match, so the result does not depend on where the
            // item sits in arr.
            int pos = arr.get(i).getPos();
            for (int j = 0; j < al_fav.size(); j++) {
                // The Integer from al_fav is unboxed for the comparison with the int id, so values
                // are compared and not object identity.
                if (al_fav.get(j) == pos) {
                    isfav = true;
                    break;
                }
            }
            // Both branches set the flag, so a flag left over from an earlier call is cleared when
            // its id is no longer stored.
            if (isfav)
                arr.get(i).setIsfav(true);
            else
                arr.get(i).setIsfav(false);

        }
        // Handing arr to the adapter is what switches the displayed list when a language label is
        // tapped.
        msgListAdapter.setitem(arr);

    }

    /**
     * Toggles the favourite state of the message at index pos of al and saves both favourite
     * lists. It uses al_fav as fav() last loaded it and reloads only the message list from
     * storage, so fav() must have run first, as onResume() ensures.
     */
    public void favunfav(ArrayList<ModelClass> al, int pos) {

        String als = LocalData.getString(MsgListActivity.this, "favmsg", "");
        Type type = new TypeToken<ArrayList<ModelClass>>() {
        }.getType();
        al_favmsg = new Gson().fromJson(als, type);
        if (al_favmsg == null)
            al_favmsg = new ArrayList<>();

        boolean isfav = false;
        // The item's id, not pos, is what gets stored; pos only locates the item in the list the
        // adapter sent.
        int iposition = al.get(pos).getPos();
        // A linear search for the id: if found, the same index is removed from both lists to keep
        // them paired. For example, with al_fav [5, 12] and al_favmsg [m5, m12], toggling id 12
        // finds i = 1 and leaves [5] and [m5].
        for (int i = 0; i < al_fav.size(); i++) {
            if (al_fav.get(i) == iposition) {
                al_fav.remove(i);
                al_favmsg.remove(i);
                isfav = true;
                break;
            }
        }
        // When the id was not found, the message becomes a favourite: its id is appended to al_fav
        // and the item itself to al_favmsg, so both lists grow at the same end and stay aligned.
        if (!isfav) {
            al_fav.add(iposition);
            // The object added is the same one whose flag is set next, and it is serialised only
            // after that, so the stored copy carries the favourite flag.
            ModelClass ms = al.get(pos);
            al_favmsg.add(ms);
            al.get(pos).setIsfav(true);
        } else {
            al.get(pos).setIsfav(false);
        }

        // Both lists are written back in full on every toggle, overwriting the two keys; the id
        // list is what fav() reads on the next refresh.
        String val = new Gson().toJson(al_fav);
        String valmsg = new Gson().toJson(al_favmsg);
        LocalData.setString(MsgListActivity.this, "msg", val);
        LocalData.setString(MsgListActivity.this, "favmsg", valmsg);
        // Refreshes the adapter with the changed list so the new flag shows at once.
        msgListAdapter.setitem(al);

    }

    /**
     * Runs after onCreate and again on each return to this screen, such as after the pager closes,
     * so favourite flags always come from what is stored now. It is also the first call that fills
     * al_fav, which favunfav() depends on.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes only the list currently on screen, as recorded in ishindicall, so coming back
        // never switches the language shown.
        if (ishindicall) {
            fav(al_hindi);
        } else {
            fav(al_english);
        }
    }
}
