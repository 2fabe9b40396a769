/*
 * Groups int constants into nested final holder classes named for attributes, colors, dimensions,
 * drawables, views, layouts, menus, raw items, strings and styleables, so code refers to each
 * number by field name. Each holder has only static members and a private constructor, so none can
 * be created from outside. StyleableIds pairs five int arrays with index constants giving
 * positions in them. Several array entries repeat AttrIds values, so the same number can be
 * reached as a field or as an array element.
 */
package app.res;

@SuppressWarnings("unused")
public final class ResourceIds
{
    private ResourceIds()
    {
    }

    /**
     * These fields are compile-time constants, so the compiler copies their values into each class
     * that reads them; changing a value needs those classes rebuilt.
     */
    public final static class AttrIds
    {
        /**
         * attrId0 also appears at index 3 of StyleableIds.attrArrayA.
         */
        public static final int attrId0 = 2130968622;
        public static final int attrId1 = 2130969280;
        /**
         * attrId2 through attrId7 repeat the first six entries of attrArrayB in order.
         */
        public static final int attrId2 = 2130969282;
        public static final int attrId3 = 2130969283;
        public static final int attrId4 = 2130969284;
        public static final int attrId5 = 2130969285;
        public static final int attrId6 = 2130969286;
        public static final int attrId7 = 2130969287;
        /**
         * No field holds the value one below attrId8, which is the last entry of attrArrayB;
         * attrId8 to attrId11 match entries 6 to 9 of attrArrayC.
         */
        public static final int attrId8 = 2130969289;
        public static final int attrId9 = 2130969290;
        public static final int attrId10 = 2130969291;
        public static final int attrId11 = 2130970047;

        private AttrIds()
        {
        }
    }

    public final static class ColorIds
    {
        public static final int colorId0 = 2131099968;
        public static final int colorId1 = 2131099969;
        public static final int colorId2 = 2131100041;
        public static final int colorId3 = 2131100044;

        private ColorIds()
        {
        }
    }

    public final static class DimenIds
    {
        /**
         * dimenId0 to dimenId6 step by one, then dimenId7 jumps ahead and dimenId7 to dimenId21
         * again step by one, so no single offset maps a field number to its value.
         */
        public static final int dimenId0 = 2131165280;
        public static final int dimenId1 = 2131165281;
        public static final int dimenId2 = 2131165282;
        public static final int dimenId3 = 2131165283;
        public static final int dimenId4 = 2131165284;
        public static final int dimenId5 = 2131165285;
        public static final int dimenId6 = 2131165286;
        public static final int dimenId7 = 2131165685;
        public static final int dimenId8 = 2131165686;
        public static final int dimenId9 = 2131165687;
        public static final int dimenId10 = 2131165688;
        public static final int dimenId11 = 2131165689;
        public static final int dimenId12 = 2131165690;
        public static final int dimenId13 = 2131165691;
        public static final int dimenId14 = 2131165692;
        public static final int dimenId15 = 2131165693;
        public static final int dimenId16 = 2131165694;
        public static final int dimenId17 = 2131165695;
        public static final int dimenId18 = 2131165696;
        public static final int dimenId19 = 2131165697;
        public static final int dimenId20 = 2131165698;
        public static final int dimenId21 = 2131165699;

        private DimenIds()
        {
        }
    }

    public final static class DrawableIds
    {
        /**
         * Values rise by one through drawableId7; drawableId8 skips one value, so no field holds
         * the number between them.
         */
        public static final int drawableId0 = 2131231142;
        public static final int drawableId1 = 2131231143;
        public static final int drawableId2 = 2131231144;
        public static final int drawableId3 = 2131231145;
        public static final int drawableId4 = 2131231146;
        public static final int drawableId5 = 2131231147;
        public static final int drawableId6 = 2131231148;
        public static final int drawableId7 = 2131231149;
        public static final int drawableId8 = 2131231151;
        public static final int drawableId9 = 2131231152;
        public static final int drawableId10 = 2131231153;
        public static final int drawableId11 = 2131231154;

        private DrawableIds()
        {
        }
    }

    public final static class ViewIds
    {
        /**
         * Twenty-eight constants in rising order, with gaps between many neighbours.
         */
        public static final int viewId0 = 2131361869;
        public static final int viewId1 = 2131361871;
        public static final int viewId2 = 2131361872;
        public static final int viewId3 = 2131361879;
        public static final int viewId4 = 2131361880;
        public static final int viewId5 = 2131361911;
        public static final int viewId6 = 2131361945;
        public static final int viewId7 = 2131362021;
        public static final int viewId8 = 2131362236;
        public static final int viewId9 = 2131362283;
        public static final int viewId10 = 2131362288;
        public static final int viewId11 = 2131362313;
        public static final int viewId12 = 2131362325;
        public static final int viewId13 = 2131362384;
        public static final int viewId14 = 2131362385;
        public static final int viewId15 = 2131362533;
        public static final int viewId16 = 2131362539;
        public static final int viewId17 = 2131362540;
        public static final int viewId18 = 2131362541;
        public static final int viewId19 = 2131362685;
        public static final int viewId20 = 2131362686;
        public static final int viewId21 = 2131362847;
        public static final int viewId22 = 2131362848;
        public static final int viewId23 = 2131362849;
        public static final int viewId24 = 2131362856;
        public static final int viewId25 = 2131362857;
        public static final int viewId26 = 2131362880;
        public static final int viewId27 = 2131362884;

        private ViewIds()
        {
        }
    }

    public final static class LayoutIds
    {
        public static final int layoutId0 = 2131427350;

        private LayoutIds()
        {
        }
    }

    public final static class MenuIds
    {
        /**
         * menuId0 to menuId5 are six consecutive values.
         */
        public static final int menuId0 = 2131558712;
        public static final int menuId1 = 2131558713;
        public static final int menuId2 = 2131558714;
        public static final int menuId3 = 2131558715;
        public static final int menuId4 = 2131558716;
        public static final int menuId5 = 2131558717;

        private MenuIds()
        {
        }
    }

    public final static class RawIds
    {
        public static final int rawId0 = 2131886912;

        private RawIds()
        {
        }
    }

    public final static class StringIds
    {
        /**
         * stringId0 to stringId4 are consecutive, and stringId5 and stringId6 form a second
         * consecutive pair.
         */
        public static final int stringId0 = 2131952026;
        public static final int stringId1 = 2131952027;
        public static final int stringId2 = 2131952028;
        public static final int stringId3 = 2131952029;
        public static final int stringId4 = 2131952030;
        public static final int stringId5 = 2131952268;
        public static final int stringId6 = 2131952269;

        private StringIds()
        {
        }
    }

    /**
     * Each attrArray pairs with the index constants of the same letter; indexC5 = 5 selects the
     * sixth entry of attrArrayC, which equals AttrIds.attrId1.
     */
    public final static class StyleableIds
    {
        /**
         * Entries are ascending here and in every array below; inserting an entry shifts each
         * later position, so the matching index constants must be renumbered.
         */
        public static final int[] attrArrayA = {
            16843173,
            16843551,
            16844359,
            2130968622,
            2130969387,
        };
        /**
         * indexA0 to indexA4 cover all five entries of attrArrayA.
         */
        public static final int indexA0 = 0;
        public static final int indexA1 = 1;
        public static final int indexA2 = 2;
        public static final int indexA3 = 3;
        public static final int indexA4 = 4;

        /**
         * attrArrayB holds attrId2 to attrId7 followed by one value that no AttrIds field holds.
         */
        public static final int[] attrArrayB = {
            2130969282,
            2130969283,
            2130969284,
            2130969285,
            2130969286,
            2130969287,
            2130969288,
        };
        /**
         * indexB0 to indexB6 cover the seven entries; indexB6 reaches the value found only in this
         * array.
         */
        public static final int indexB0 = 0;
        public static final int indexB1 = 1;
        public static final int indexB2 = 2;
        public static final int indexB3 = 3;
        public static final int indexB4 = 4;
        public static final int indexB5 = 5;
        public static final int indexB6 = 6;

        /**
         * The first five entries are smaller than any AttrIds value; entries 5 to 9 are attrId1
         * and attrId8 to attrId11.
         */
        public static final int[] attrArrayC = {
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130969280,
            2130969289,
            2130969290,
            2130969291,
            2130970047,
        };
        /**
         * Ten index constants, one per entry of attrArrayC.
         */
        public static final int indexC0 = 0;
        public static final int indexC1 = 1;
        public static final int indexC2 = 2;
        public static final int indexC3 = 3;
        public static final int indexC4 = 4;
        public static final int indexC5 = 5;
        public static final int indexC6 = 6;
        public static final int indexC7 = 7;
        public static final int indexC8 = 8;
        public static final int indexC9 = 9;

        /**
         * attrArrayD has twelve entries, none shared with AttrIds or with any other array here.
         */
        public static final int[] attrArrayD = {
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051,
        };
        /**
         * indexD0 to indexD11 give its twelve positions.
         */
        public static final int indexD0 = 0;
        public static final int indexD1 = 1;
        public static final int indexD2 = 2;
        public static final int indexD3 = 3;
        public static final int indexD4 = 4;
        public static final int indexD5 = 5;
        public static final int indexD6 = 6;
        public static final int indexD7 = 7;
        public static final int indexD8 = 8;
        public static final int indexD9 = 9;
        public static final int indexD10 = 10;
        public static final int indexD11 = 11;

        /**
         * The first entry equals the first entry of attrArrayA, so indexE0 and indexA0 read the
         * same number from different arrays.
         */
        public static final int[] attrArrayE = {
            16843173,
            16844052,
        };
        public static final int indexE0 = 0;
        public static final int indexE1 = 1;

        /**
         * Private constructor, as on each holder, so the class serves only as a namespace.
         */
        private StyleableIds()
        {
        }
    }
}
