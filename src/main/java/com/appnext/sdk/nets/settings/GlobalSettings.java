package com.appnext.sdk.nets.settings;

public class GlobalSettings {

    public static final long TIME = 1000L * 60 * 60 * 4;

    public static final String SERVER_OB =
            "YcrmtHs3hld1WU2om1PXwA4Xx1u8jcprdt/ne89wBVM11z7zbChHJ8QPTzYPO2e+";

    public final static String COLUMN_NAME_OB =
            "WrhgEAHfHd3gZ/kiWEUGQQ==";

    public final static String CLASS_QUERY_OB =
            "7zToaA1pKSXE35x1R1g9pQ==";

    public final static String EXTERNAL_FILE_OB = "/I34ju6ejLaQImge0bvDig==";

    public static final int COUNT_PUB_TRACKING = 1;

    public static boolean ENABLE_EXTERNAL_SETTINGS = false;

    public static String key1 = "YFVNYXNzbicsb1EjcXdOJ2RMWWF0b1FXZWliZnZvZkRSITtZRDRILTYqMn02N1JVS2xSNmtKZzNYUURPP014";
    public static String key2 = "W04mNzZ7SS4iW2JEUnpJfEZQdEhMRkxJa305aUBDOml+WT0iZFJpbV5feV5WMUNCR2hLVTtRe0MrTDQoZnlz";
}
