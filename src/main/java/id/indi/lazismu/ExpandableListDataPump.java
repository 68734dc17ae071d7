/*
 * Builds the content for an expandable list of six sections. Each section heading maps to a list
 * holding one text, which is read from a string resource through TentangKami.getStr. The
 * LinkedHashMap keeps the order in which the headings are put, so iterating over the result yields
 * them in that order.
 */
package id.indi.lazismu;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ExpandableListDataPump {
    public static LinkedHashMap<String, List<String>> getData() {
        // A plain HashMap would give the sections in no fixed order.
        LinkedHashMap<String, List<String>> expandableListDetail = new LinkedHashMap<>();

        List<String> latarbelakang = new ArrayList<>();
        latarbelakang.add(TentangKami.getStr(R.string.latarbelakang_content));

        List<String> visimisi = new ArrayList<>();
        visimisi.add(TentangKami.getStr(R.string.visimisi_content));

        List<String> timkami = new ArrayList<>();
        timkami.add(TentangKami.getStr(R.string.timkami_content));

        List<String> kebijakanstrategis = new ArrayList<>();
        kebijakanstrategis.add(TentangKami.getStr(R.string.kebijaksanaan_content));

        List<String> kantorperwakilan = new ArrayList<>();
        kantorperwakilan.add(TentangKami.getStr(R.string.kantorperwakilan_content));

        List<String> hubungikami = new ArrayList<>();
        hubungikami.add(TentangKami.getStr(R.string.hubungikami_content));

        // Putting a heading that is already present would replace its list but keep its first
        // position.
        expandableListDetail.put("LATAR BELAKANG", latarbelakang);
        expandableListDetail.put("VISI MISI", visimisi);
        expandableListDetail.put("TIM KAMI", timkami);
        expandableListDetail.put("KEBIJAKAN STRATEGIS", kebijakanstrategis);
        expandableListDetail.put("KANTOR PERWAKILAN", kantorperwakilan);
        expandableListDetail.put("HUBUNGI KAMI", hubungikami);
        return expandableListDetail;
    }
}
