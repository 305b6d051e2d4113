/*
 * Maps numeric profession codes, passed as strings, to Chinese medical qualification titles.
 */
package com.selvobex.utils;

public class ProfessionUtils {

    private static String professionName;

    public static String getProfession(String sp_medical_professional){
        // Reset first so that an unmatched code such as "48" returns an empty string rather than
        // the title from the previous lookup.
        professionName="";
        // Switching on a String throws NullPointerException for a null code. Only 37 to 47, 49 and
        // 58 have titles.
        switch (sp_medical_professional){
            case "37":
                professionName="护士资格";
                break;
            case "38":
                professionName="主管护士";
                break;
            case "39":
                professionName="初级护师";
                break;
            case "40":
                professionName="执业中药师";
                break;
            case "41":
                professionName="执业西药师";
                break;
            case "42":
                professionName="临床执业(助理)医师";
                break;
            case "43":
                professionName="中医执业(助理)医师";
                break;
            case "44":
                professionName="中西医执业(助理)医师";
                break;
            case "45":
                professionName="口腔执业(助理)医师";
                break;
            case "46":
                professionName="乡村全科执业(助理)医师";
                break;
            case "47":
                professionName="主治医师(中级)";
                break;
            case "49":
                professionName="口腔技术";
                break;
            case "58":
                professionName="健康管理师";
                break;
        }
        return  professionName;
    }
}
