/*
 * Holds a cart response as a tree of plain mutable beans. CartNewResp carries a code, a message
 * and a DataBean, which holds cart-wide totals and a list of per-shop entries. Each shop entry
 * holds its cart lines in two typed forms: a flat list of CartItemVOListBean, and promotion groups
 * that pair a PromotionVOBean with CartItemVOListBeanX lines. Lines point further down to
 * promotion and gift beans. Every method here only returns or assigns one field, with no checks,
 * copies or defaults, so unset references stay null and unset int and boolean fields read as 0 and
 * false. Many fields are typed Object or List<?>, so their runtime type is whatever the filler
 * assigned, and callers must check it before casting.
 */
package com.quanora.material.main.bean;

import java.util.List;

/**
 * Root of the tree, with no logic of its own. A missing data object shows up only as a null from
 * getData, so callers must test it before walking down to totals, shops or lines.
 */
public class CartNewResp {

    /**
     * Primitive int, so it reads 0 when never set and an absent value cannot be told apart from an
     * explicit 0. Nothing in this class decides which codes count as success.
     */
    private int code;
    /**
     * Null until setData is called. Every cart figure in this file is reached through this one
     * reference.
     */
    private DataBean data;
    /**
     * Free text kept exactly as given. No method in the file reads it or branches on it.
     */
    private String message;

    public int getCode() {
        return code;
    }

    /**
     * Stores any int without a range check, including negative values.
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored DataBean itself rather than a copy, so edits made through the result
     * change this response.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole subtree in one assignment. Passing null is accepted, and later getData
     * calls then return null.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }



    /**
     * Cart-wide figures plus the list of shop groups. The totals sit beside the shop and line
     * values and are never recomputed from them here. A caller that edits a line's price or
     * quantity must therefore update totalPrice, totalSum and totalQuantity itself if it relies on
     * them.
     */
    public static class DataBean {

        /**
         * Amount kept as text, so summing or comparing it needs a parse by the caller. For
         * example, "12.50" must become a number first, and a null or malformed string fails at
         * that parse rather than here.
         */
        private String totalPrice;
        /**
         * Also text, and stored independently of totalPrice. Nothing here subtracts one from the
         * other or checks that it is the smaller value.
         */
        private String promotionPrice;
        /**
         * Primitive int with a 0 default. No code in this class relates it to totalQuantity or to
         * the lines' quantity strings.
         */
        private int totalSum;
        /**
         * An int, while each line's quantity is a String. Comparing this total with the per-line
         * counts therefore needs every line value parsed first. For example, lines with "2" and
         * "3" would have to parse to 2 and 3 before they could be checked against 5.
         */
        private int totalQuantity;
        /**
         * Null unless set. Its only content is one list of Integer values reached through
         * getNormal.
         */
        private CartTypesBean cartTypes;
        /**
         * Typed Object, so its runtime class depends on whoever filled it. Check it with
         * instanceof before casting.
         */
        private Object shopSequenceIds;
        /**
         * Weight held as text, separate from each shop's weight string. No summing happens in this
         * class.
         */
        private String totalWeight;
        /**
         * Typed Object rather than List, so the runtime value may be a list, a map or anything
         * else assigned. Test its type before iterating.
         */
        private Object outOfStockList;
        /**
         * One entry per shop group. A null list and an empty list are different states, and
         * callers iterating it should handle both.
         */
        private List<CartShopVOListBean> cartShopVOList;
        /**
         * Wildcard list, so elements read back as Object and their type must be checked before
         * use. Through this List<?> reference, nothing except null can be added.
         */
        private List<?> invalidCartIds;

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getPromotionPrice() {
            return promotionPrice;
        }

        public void setPromotionPrice(String promotionPrice) {
            this.promotionPrice = promotionPrice;
        }

        public int getTotalSum() {
            return totalSum;
        }

        /**
         * Accepts any int, including negatives. It is not checked against totalQuantity.
         */
        public void setTotalSum(int totalSum) {
            this.totalSum = totalSum;
        }

        public int getTotalQuantity() {
            return totalQuantity;
        }

        public void setTotalQuantity(int totalQuantity) {
            this.totalQuantity = totalQuantity;
        }

        public CartTypesBean getCartTypes() {
            return cartTypes;
        }

        public void setCartTypes(CartTypesBean cartTypes) {
            this.cartTypes = cartTypes;
        }

        public Object getShopSequenceIds() {
            return shopSequenceIds;
        }

        public void setShopSequenceIds(Object shopSequenceIds) {
            this.shopSequenceIds = shopSequenceIds;
        }

        public String getTotalWeight() {
            return totalWeight;
        }

        public void setTotalWeight(String totalWeight) {
            this.totalWeight = totalWeight;
        }

        public Object getOutOfStockList() {
            return outOfStockList;
        }

        public void setOutOfStockList(Object outOfStockList) {
            this.outOfStockList = outOfStockList;
        }

        /**
         * Returns the stored list itself, so adding or removing shops through the result changes
         * this DataBean.
         */
        public List<CartShopVOListBean> getCartShopVOList() {
            return cartShopVOList;
        }

        /**
         * Keeps the caller's list by reference. Later changes the caller makes to that list show
         * up here too.
         */
        public void setCartShopVOList(List<CartShopVOListBean> cartShopVOList) {
            this.cartShopVOList = cartShopVOList;
        }

        public List<?> getInvalidCartIds() {
            return invalidCartIds;
        }

        /**
         * Because the parameter is List<?>, a list of any element type is accepted. Nothing checks
         * what the elements are.
         */
        public void setInvalidCartIds(List<?> invalidCartIds) {
            this.invalidCartIds = invalidCartIds;
        }

        /**
         * Wraps a single list of Integer. There is no other field, so getNormal is the only way to
         * reach its values.
         */
        public static class CartTypesBean {

            /**
             * Holds boxed Integer values, so an element may be null. Unboxing a null element to
             * int throws NullPointerException.
             */
            private List<Integer> normal;

            public List<Integer> getNormal() {
                return normal;
            }

            /**
             * Stores the given list by reference, with no copy and no null check.
             */
            public void setNormal(List<Integer> normal) {
                this.normal = normal;
            }
        }

        /**
         * One shop's slice of the cart, reached through two typed routes. cartItemVOList holds
         * CartItemVOListBean lines, while each promCartItemListVOList entry pairs a promotion with
         * CartItemVOListBeanX lines. The two line classes share field names but no common
         * supertype, so code reading both routes needs a branch for each. Nothing here links the
         * two routes or removes duplicates between them.
         */
        public static class CartShopVOListBean {

            /**
             * int with a 0 default. Lines and gifts carry a shopId of their own, and nothing here
             * keeps those equal to this value.
             */
            private int shopId;
            /**
             * Primitive flag that reads false when unset, so an absent value looks the same as an
             * explicit false.
             */
            private boolean autoSell;
            private String shopName;
            /**
             * Typed Object, whereas each line's freightId is an int. Reading both together needs a
             * type check on this side.
             */
            private Object freightTemplateId;
            /**
             * Shop weight as text. It is not derived from the weights of the shop's lines.
             */
            private String weight;
            /**
             * Shop amount as text, held apart from the cart-wide totalPrice. No sum links the two.
             */
            private String shopPrice;
            /**
             * Typed Object, while the other shop amounts are Strings. Formatting code cannot treat
             * it like shopPrice without a type check.
             */
            private Object freightPrice;
            /**
             * Coupon amount for the shop, kept as text and not derived from any line's
             * couponPrice.
             */
            private String shopCoupPrice;
            /**
             * Promotion amount for the shop, kept as text. No arithmetic in this class produces
             * it.
             */
            private String shopPromPrice;
            /**
             * Flat list of this shop's lines. It is null when unset.
             */
            private List<CartItemVOListBean> cartItemVOList;
            /**
             * Promotion groups for this shop. Each entry carries its own line list, typed
             * CartItemVOListBeanX rather than CartItemVOListBean.
             */
            private List<PromCartItemListVOListBean> promCartItemListVOList;
            /**
             * Wildcard list, so its elements come back as Object and need a type check before use.
             */
            private List<?> unPromCartItemList;
            /**
             * Boxed Integer values, so null elements are possible. Guard before unboxing.
             */
            private List<Integer> canUseCouponList;

            public int getShopId() {
                return shopId;
            }

            public void setShopId(int shopId) {
                this.shopId = shopId;
            }

            /**
             * Uses the is prefix because autoSell is a primitive boolean.
             */
            public boolean isAutoSell() {
                return autoSell;
            }

            public void setAutoSell(boolean autoSell) {
                this.autoSell = autoSell;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public Object getFreightTemplateId() {
                return freightTemplateId;
            }

            public void setFreightTemplateId(Object freightTemplateId) {
                this.freightTemplateId = freightTemplateId;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public String getShopPrice() {
                return shopPrice;
            }

            public void setShopPrice(String shopPrice) {
                this.shopPrice = shopPrice;
            }

            /**
             * Returns the raw Object with no conversion. Callers decide how to read it.
             */
            public Object getFreightPrice() {
                return freightPrice;
            }

            public void setFreightPrice(Object freightPrice) {
                this.freightPrice = freightPrice;
            }

            public String getShopCoupPrice() {
                return shopCoupPrice;
            }

            public void setShopCoupPrice(String shopCoupPrice) {
                this.shopCoupPrice = shopCoupPrice;
            }

            public String getShopPromPrice() {
                return shopPromPrice;
            }

            public void setShopPromPrice(String shopPromPrice) {
                this.shopPromPrice = shopPromPrice;
            }

            /**
             * Returns the stored list, not a copy, so removing a line through the result removes
             * it from this shop.
             */
            public List<CartItemVOListBean> getCartItemVOList() {
                return cartItemVOList;
            }

            public void setCartItemVOList(List<CartItemVOListBean> cartItemVOList) {
                this.cartItemVOList = cartItemVOList;
            }

            /**
             * May return null when no groups were set. Test before iterating.
             */
            public List<PromCartItemListVOListBean> getPromCartItemListVOList() {
                return promCartItemListVOList;
            }

            public void setPromCartItemListVOList(List<PromCartItemListVOListBean> promCartItemListVOList) {
                this.promCartItemListVOList = promCartItemListVOList;
            }

            public List<?> getUnPromCartItemList() {
                return unPromCartItemList;
            }

            public void setUnPromCartItemList(List<?> unPromCartItemList) {
                this.unPromCartItemList = unPromCartItemList;
            }

            /**
             * Live reference to the stored list. Integer elements may be null.
             */
            public List<Integer> getCanUseCouponList() {
                return canUseCouponList;
            }

            public void setCanUseCouponList(List<Integer> canUseCouponList) {
                this.canUseCouponList = canUseCouponList;
            }

            /**
             * One cart line in a shop's flat list. It has the same field names and types as
             * CartItemVOListBeanX, differing only in the nested promotion and gift classes it
             * points to. The two layouts are separate declarations, so keeping them alike needs
             * the same edit in both.
             */
            public static class CartItemVOListBean {

            /**
             * int with a 0 default. The gift classes hold cartId as Object instead, so a line's
             * cart id and a gift's cart id cannot be read the same way.
             */
            private int cartId;
            private int shopId;
            /**
             * Plain int id with a 0 default. Nothing here relates it to cartId or spuId.
             */
            private int id;
            /**
             * Another int id, independent of id and cartId in this class.
             */
            private int spuId;
            private String name;
            private String imgUrl;
            /**
             * Typed Object. Its runtime class is whatever was assigned.
             */
            private Object designDesc;
            /**
             * Typed Object like designDesc. Check before casting.
             */
            private Object appendId;
            /**
             * Count held as text, so arithmetic needs a parse such as Integer.parseInt. "3" parses
             * to 3, while "3.0" and null both throw NumberFormatException there.
             */
            private String quantity;
            /**
             * Primitive flag, false by default. The gift classes hold the same name as Object and
             * expose it through getChoice instead of isChoice.
             */
            private boolean choice;
            /**
             * Kept as text. No code here compares it against a fixed set of values.
             */
            private String goodsType;
            /**
             * Reads false both when explicitly set false and when never set.
             */
            private boolean haveStock;
            /**
             * Primitive flag with a false default. Nothing here removes invalid lines from any
             * list.
             */
            private boolean invalid;
            /**
             * Typed Object. Its content is not interpreted in this class.
             */
            private Object collect;
            /**
             * Unit price as text. It is not combined with quantity anywhere in this file.
             */
            private String price;
            /**
             * Typed Object, unlike the String price beside it. Read it with a type check.
             */
            private Object changePrice;
            /**
             * Typed Object. No method here reads or relates it to quantity.
             */
            private Object changeMum;
            /**
             * Primitive flag stored next to changePrice. Nothing in this class uses one to decide
             * the other.
             */
            private boolean useChangePrice;
            /**
             * Text amount, independent of the cart-wide promotionPrice. No sum links the two.
             */
            private String promotionPrice;
            /**
             * Text amount. It is not added into the shop's shopCoupPrice here.
             */
            private String couponPrice;
            /**
             * Line weight as text. It is not totalled into the shop's weight here.
             */
            private String weight;
            /**
             * Typed Object. Its shape is decided by whoever fills it.
             */
            private Object quotePrice;
            /**
             * Held as text even if it holds a count, so comparing it with quantity needs both
             * values parsed.
             */
            private String store;
            /**
             * Upper bound typed Object, while shoppingMinimum is a String. Comparing the two needs
             * a type check and a parse, and nothing here checks quantity against either.
             */
            private Object shoppingMaxmum;
            /**
             * Lower bound as text. Like quantity, it must be parsed before any comparison.
             */
            private String shoppingMinimum;
            /**
             * int with a 0 default, whereas the shop's freightTemplateId is an Object.
             */
            private int freightId;
            /**
             * Display text kept as given. Nothing here splits or parses it.
             */
            private String attributeOptionNameStr;
            /**
             * Typed Object. A caller wanting a number must check and convert it.
             */
            private Object paperLength;
            /**
             * Typed Object like paperLength. Convert it only after a type check.
             */
            private Object paperWidth;
            /**
             * Typed Object rather than Map, so reading entries needs a cast after an instanceof
             * check.
             */
            private Object quoteAttrOptionMap;
            /**
             * Also typed Object rather than Map. Cast only after checking the runtime type.
             */
            private Object quoteSelfDefineParamMap;
            /**
             * Kept as text and not derived here from price and quantity. For example, a price of
             * "2.50" and a quantity of "4" do not make this "10.00" in this class; it stays
             * whatever was set.
             */
            private String totalPrice;
            /**
             * int with a 0 default. Nothing here checks that it matches the promotionId inside
             * choicePromotionVO.
             */
            private int choicePromId;
            /**
             * Null unless set, so test it before reading promotion fields through it.
             */
            private ChoicePromotionVOBean choicePromotionVO;
            /**
             * Typed Object rather than a list. Check its type before iterating.
             */
            private Object accessoryVOList;
            /**
             * Per-line text, while CartTypesBean holds Integer values. Nothing in this file maps
             * between the two.
             */
            private String cartType;
            /**
             * Primitive flag that reads false when unset.
             */
            private boolean overlying;
            /**
             * Typed Object. It is not interpreted anywhere in this class.
             */
            private Object templetId;
            /**
             * Unit text kept as given.
             */
            private String unit;
            /**
             * Typed Object. Its runtime class is whatever was assigned.
             */
            private Object cutModel;
            /**
             * Typed Object, with no structure defined here.
             */
            private Object priceProcess;
            /**
             * Typed Object rather than List, so treating it as a list of ids needs a type check
             * first.
             */
            private Object craftIdList;
            /**
             * Typed Object. Its content is opaque to this class.
             */
            private Object selfPaperParts;
            /**
             * Primitive flag with a false default.
             */
            private boolean canUploadFile;
            /**
             * Promotions listed on this line. A null list and an empty list are separate states.
             */
            private List<CartPromotionVOListBean> cartPromotionVOList;
            /**
             * Null when absent. Its elements are GiftListBeanXX.
             */
            private List<GiftListBeanXX> giftList;

            /**
             * Returns the int, which is 0 if the value was never set.
             */
            public int getCartId() {
                return cartId;
            }

            public void setCartId(int cartId) {
                this.cartId = cartId;
            }

            public int getShopId() {
                return shopId;
            }

            public void setShopId(int shopId) {
                this.shopId = shopId;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getSpuId() {
                return spuId;
            }

            public void setSpuId(int spuId) {
                this.spuId = spuId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public Object getDesignDesc() {
                return designDesc;
            }

            public void setDesignDesc(Object designDesc) {
                this.designDesc = designDesc;
            }

            public Object getAppendId() {
                return appendId;
            }

            public void setAppendId(Object appendId) {
                this.appendId = appendId;
            }

            public String getQuantity() {
                return quantity;
            }

            /**
             * Stores the text unchecked. A value such as "abc" is kept and only fails later, where
             * a caller parses it.
             */
            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            /**
             * Named isChoice because the field is a primitive boolean. On the gift classes the
             * same key is read through getChoice.
             */
            public boolean isChoice() {
                return choice;
            }

            public void setChoice(boolean choice) {
                this.choice = choice;
            }

            public String getGoodsType() {
                return goodsType;
            }

            public void setGoodsType(String goodsType) {
                this.goodsType = goodsType;
            }

            public boolean isHaveStock() {
                return haveStock;
            }

            public void setHaveStock(boolean haveStock) {
                this.haveStock = haveStock;
            }

            /**
             * Returns false both for a line set valid and for one never set.
             */
            public boolean isInvalid() {
                return invalid;
            }

            public void setInvalid(boolean invalid) {
                this.invalid = invalid;
            }

            public Object getCollect() {
                return collect;
            }

            public void setCollect(Object collect) {
                this.collect = collect;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public Object getChangePrice() {
                return changePrice;
            }

            public void setChangePrice(Object changePrice) {
                this.changePrice = changePrice;
            }

            public Object getChangeMum() {
                return changeMum;
            }

            public void setChangeMum(Object changeMum) {
                this.changeMum = changeMum;
            }

            public boolean isUseChangePrice() {
                return useChangePrice;
            }

            public void setUseChangePrice(boolean useChangePrice) {
                this.useChangePrice = useChangePrice;
            }

            public String getPromotionPrice() {
                return promotionPrice;
            }

            public void setPromotionPrice(String promotionPrice) {
                this.promotionPrice = promotionPrice;
            }

            public String getCouponPrice() {
                return couponPrice;
            }

            public void setCouponPrice(String couponPrice) {
                this.couponPrice = couponPrice;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public Object getQuotePrice() {
                return quotePrice;
            }

            public void setQuotePrice(Object quotePrice) {
                this.quotePrice = quotePrice;
            }

            public String getStore() {
                return store;
            }

            public void setStore(String store) {
                this.store = store;
            }

            /**
             * Returns the raw Object. Callers must not assume it is a String like the minimum.
             */
            public Object getShoppingMaxmum() {
                return shoppingMaxmum;
            }

            public void setShoppingMaxmum(Object shoppingMaxmum) {
                this.shoppingMaxmum = shoppingMaxmum;
            }

            public String getShoppingMinimum() {
                return shoppingMinimum;
            }

            public void setShoppingMinimum(String shoppingMinimum) {
                this.shoppingMinimum = shoppingMinimum;
            }

            public int getFreightId() {
                return freightId;
            }

            public void setFreightId(int freightId) {
                this.freightId = freightId;
            }

            public String getAttributeOptionNameStr() {
                return attributeOptionNameStr;
            }

            public void setAttributeOptionNameStr(String attributeOptionNameStr) {
                this.attributeOptionNameStr = attributeOptionNameStr;
            }

            public Object getPaperLength() {
                return paperLength;
            }

            public void setPaperLength(Object paperLength) {
                this.paperLength = paperLength;
            }

            public Object getPaperWidth() {
                return paperWidth;
            }

            public void setPaperWidth(Object paperWidth) {
                this.paperWidth = paperWidth;
            }

            public Object getQuoteAttrOptionMap() {
                return quoteAttrOptionMap;
            }

            public void setQuoteAttrOptionMap(Object quoteAttrOptionMap) {
                this.quoteAttrOptionMap = quoteAttrOptionMap;
            }

            public Object getQuoteSelfDefineParamMap() {
                return quoteSelfDefineParamMap;
            }

            public void setQuoteSelfDefineParamMap(Object quoteSelfDefineParamMap) {
                this.quoteSelfDefineParamMap = quoteSelfDefineParamMap;
            }

            /**
             * Returns the stored text as is. No recomputation happens on read.
             */
            public String getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(String totalPrice) {
                this.totalPrice = totalPrice;
            }

            public int getChoicePromId() {
                return choicePromId;
            }

            public void setChoicePromId(int choicePromId) {
                this.choicePromId = choicePromId;
            }

            /**
             * May return null. Test the result before reading promotionId or giftList through it.
             */
            public ChoicePromotionVOBean getChoicePromotionVO() {
                return choicePromotionVO;
            }

            public void setChoicePromotionVO(ChoicePromotionVOBean choicePromotionVO) {
                this.choicePromotionVO = choicePromotionVO;
            }

            public Object getAccessoryVOList() {
                return accessoryVOList;
            }

            public void setAccessoryVOList(Object accessoryVOList) {
                this.accessoryVOList = accessoryVOList;
            }

            public String getCartType() {
                return cartType;
            }

            public void setCartType(String cartType) {
                this.cartType = cartType;
            }

            public boolean isOverlying() {
                return overlying;
            }

            public void setOverlying(boolean overlying) {
                this.overlying = overlying;
            }

            public Object getTempletId() {
                return templetId;
            }

            public void setTempletId(Object templetId) {
                this.templetId = templetId;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public Object getCutModel() {
                return cutModel;
            }

            public void setCutModel(Object cutModel) {
                this.cutModel = cutModel;
            }

            public Object getPriceProcess() {
                return priceProcess;
            }

            public void setPriceProcess(Object priceProcess) {
                this.priceProcess = priceProcess;
            }

            public Object getCraftIdList() {
                return craftIdList;
            }

            public void setCraftIdList(Object craftIdList) {
                this.craftIdList = craftIdList;
            }

            public Object getSelfPaperParts() {
                return selfPaperParts;
            }

            public void setSelfPaperParts(Object selfPaperParts) {
                this.selfPaperParts = selfPaperParts;
            }

            public boolean isCanUploadFile() {
                return canUploadFile;
            }

            public void setCanUploadFile(boolean canUploadFile) {
                this.canUploadFile = canUploadFile;
            }

            /**
             * Returns the live list. Changes through it affect this line.
             */
            public List<CartPromotionVOListBean> getCartPromotionVOList() {
                return cartPromotionVOList;
            }

            public void setCartPromotionVOList(List<CartPromotionVOListBean> cartPromotionVOList) {
                this.cartPromotionVOList = cartPromotionVOList;
            }

            /**
             * Returns the stored list itself rather than a copy.
             */
            public List<GiftListBeanXX> getGiftList() {
                return giftList;
            }

            public void setGiftList(List<GiftListBeanXX> giftList) {
                this.giftList = giftList;

            }
            /**
             * Promotion chosen for one line. Its fields match CartPromotionVOListBean,
             * PromotionVOBean, ChoicePromotionVOBeanX and CartPromotionVOListBeanX, and only the
             * classes of debarScopeValue and of the giftList elements differ. With no shared
             * supertype, a helper written for one of these classes cannot accept the others.
             */
            public static class ChoicePromotionVOBean {

                /**
                 * int with a 0 default. Nothing here ensures it is unique or non-zero.
                 */
                private int promotionId;
                /**
                 * Text kept as given. Nothing in this class branches on it.
                 */
                private String policyType;
                /**
                 * Display text kept as given.
                 */
                private String title;
                /**
                 * Text. It is never compared against fixed values here.
                 */
                private String conditionType;
                /**
                 * Plain text. Nothing here parses it or checks it against conditionType.
                 */
                private String conditionParam;
                /**
                 * Typed Object. Its runtime class is whatever was assigned.
                 */
                private Object type;
                /**
                 * Text kept as given, with no interpretation here.
                 */
                private String promResultType;
                /**
                 * Plain text. Nothing here parses it or checks it against promResultType.
                 */
                private String resultParam;
                /**
                 * int with a 0 default. It is stored apart from useTimes, and nothing here ties
                 * the two together.
                 */
                private int userTimes;
                /**
                 * Text kept beside debarScopeValue. The value class holds no fields, so any detail
                 * must come from this string.
                 */
                private String debarScope;
                /**
                 * Its class has no fields, so an instance can only be present or null.
                 */
                private DebarScopeValueBean debarScopeValue;
                /**
                 * A single String held beside the list-typed removeCategorys. Nothing here splits
                 * one into the other.
                 */
                private String undesiredCategory;
                /**
                 * A single String held beside the list-typed removeSkus, with no conversion
                 * between them here.
                 */
                private String undesiredSkus;
                /**
                 * int with a 0 default. Nothing here limits its range.
                 */
                private int stageType;
                /**
                 * Primitive flag that reads false when unset.
                 */
                private boolean specialPartake;
                /**
                 * Typed Object. Check it before treating it as a number.
                 */
                private Object level;
                /**
                 * Text kept as given.
                 */
                private String scopeType;
                /**
                 * Separate int from userTimes, also defaulting to 0.
                 */
                private int useTimes;
                /**
                 * Wildcard list, so its elements read as Object.
                 */
                private List<?> removeCategorys;
                /**
                 * Wildcard list. Elements need a type check before use.
                 */
                private List<?> removeSkus;
                /**
                 * Gifts attached to this promotion, typed GiftListBean.
                 */
                private List<GiftListBean> giftList;

                public int getPromotionId() {
                    return promotionId;
                }

                public void setPromotionId(int promotionId) {
                    this.promotionId = promotionId;
                }

                public String getPolicyType() {
                    return policyType;
                }

                public void setPolicyType(String policyType) {
                    this.policyType = policyType;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getConditionType() {
                    return conditionType;
                }

                public void setConditionType(String conditionType) {
                    this.conditionType = conditionType;
                }

                public String getConditionParam() {
                    return conditionParam;
                }

                public void setConditionParam(String conditionParam) {
                    this.conditionParam = conditionParam;
                }

                public Object getType() {
                    return type;
                }

                public void setType(Object type) {
                    this.type = type;
                }

                public String getPromResultType() {
                    return promResultType;
                }

                public void setPromResultType(String promResultType) {
                    this.promResultType = promResultType;
                }

                public String getResultParam() {
                    return resultParam;
                }

                public void setResultParam(String resultParam) {
                    this.resultParam = resultParam;
                }

                public int getUserTimes() {
                    return userTimes;
                }

                public void setUserTimes(int userTimes) {
                    this.userTimes = userTimes;
                }

                public String getDebarScope() {
                    return debarScope;
                }

                public void setDebarScope(String debarScope) {
                    this.debarScope = debarScope;
                }

                /**
                 * Returns the empty-bodied bean or null. There is nothing else to read from it.
                 */
                public DebarScopeValueBean getDebarScopeValue() {
                    return debarScopeValue;
                }

                public void setDebarScopeValue(DebarScopeValueBean debarScopeValue) {
                    this.debarScopeValue = debarScopeValue;
                }

                public String getUndesiredCategory() {
                    return undesiredCategory;
                }

                public void setUndesiredCategory(String undesiredCategory) {
                    this.undesiredCategory = undesiredCategory;
                }

                public String getUndesiredSkus() {
                    return undesiredSkus;
                }

                public void setUndesiredSkus(String undesiredSkus) {
                    this.undesiredSkus = undesiredSkus;
                }

                public int getStageType() {
                    return stageType;
                }

                public void setStageType(int stageType) {
                    this.stageType = stageType;
                }

                public boolean isSpecialPartake() {
                    return specialPartake;
                }

                public void setSpecialPartake(boolean specialPartake) {
                    this.specialPartake = specialPartake;
                }

                public Object getLevel() {
                    return level;
                }

                public void setLevel(Object level) {
                    this.level = level;
                }

                public String getScopeType() {
                    return scopeType;
                }

                public void setScopeType(String scopeType) {
                    this.scopeType = scopeType;
                }

                public int getUseTimes() {
                    return useTimes;
                }

                public void setUseTimes(int useTimes) {
                    this.useTimes = useTimes;
                }

                public List<?> getRemoveCategorys() {
                    return removeCategorys;
                }

                public void setRemoveCategorys(List<?> removeCategorys) {
                    this.removeCategorys = removeCategorys;
                }

                public List<?> getRemoveSkus() {
                    return removeSkus;
                }

                public void setRemoveSkus(List<?> removeSkus) {
                    this.removeSkus = removeSkus;
                }

                /**
                 * Returns the live list, which is null when unset.
                 */
                public List<GiftListBean> getGiftList() {
                    return giftList;
                }

                public void setGiftList(List<GiftListBean> giftList) {
                    this.giftList = giftList;
                }

                /**
                 * Has no fields or methods, so an instance carries no values. The only thing a
                 * caller can learn from debarScopeValue is whether it is null.
                 */
                public static class DebarScopeValueBean {
                }

                /**
                 * Gift entry under a chosen promotion. It repeats the line field names, but
                 * cartId, choice, useChangePrice, totalPrice, choicePromId, choicePromotionVO,
                 * cartType, overlying, cartPromotionVOList and giftList are typed Object here.
                 * Values that are typed on the line classes therefore need instanceof checks
                 * before use.
                 */
                public static class GiftListBean {

                    /**
                     * Typed Object, unlike the int cartId on lines. A numeric value here would
                     * need a cast and a null check.
                     */
                    private Object cartId;
                    private int id;
                    private String name;
                    private int spuId;
                    private int shopId;
                    private String imgUrl;
                    private Object designDesc;
                    private Object appendId;
                    /**
                     * Text like the line quantity, so the same parse rules apply.
                     */
                    private String quantity;
                    /**
                     * Object rather than boolean, so it can be null. It needs a type check before
                     * use as a flag.
                     */
                    private Object choice;
                    private String goodsType;
                    /**
                     * Remains a primitive boolean here, unlike most of the line flags in this
                     * class.
                     */
                    private boolean invalid;
                    /**
                     * Primitive flag with a false default.
                     */
                    private boolean haveStock;
                    private Object collect;
                    private String price;
                    private Object changePrice;
                    private Object changeMum;
                    /**
                     * Typed Object, whereas the line classes use a primitive boolean for this key.
                     */
                    private Object useChangePrice;
                    private String promotionPrice;
                    private String couponPrice;
                    private String weight;
                    private Object quotePrice;
                    private String store;
                    private Object shoppingMaxmum;
                    private String shoppingMinimum;
                    private int freightId;
                    private String attributeOptionNameStr;
                    private Object paperLength;
                    private Object paperWidth;
                    private Object quoteAttrOptionMap;
                    private Object quoteSelfDefineParamMap;
                    /**
                     * Typed Object rather than String. Formatting it like a line's totalPrice
                     * needs a type check.
                     */
                    private Object totalPrice;
                    /**
                     * Typed Object rather than int, so comparing it with a promotionId needs a
                     * conversion.
                     */
                    private Object choicePromId;
                    /**
                     * Typed Object, so nested promotion data stays untyped below this level.
                     */
                    private Object choicePromotionVO;
                    private Object accessoryVOList;
                    /**
                     * Typed Object, while the line classes use a String here.
                     */
                    private Object cartType;
                    /**
                     * Typed Object, while the line classes use a primitive boolean here.
                     */
                    private Object overlying;
                    private Object templetId;
                    private String unit;
                    private Object cutModel;
                    private Object priceProcess;
                    private Object craftIdList;
                    private Object selfPaperParts;
                    /**
                     * Still a primitive boolean, like on the line classes.
                     */
                    private boolean canUploadFile;
                    /**
                     * Typed Object, not a list of promotion beans.
                     */
                    private Object cartPromotionVOList;
                    /**
                     * Object rather than a typed list, so gifts nested under a gift get no bean
                     * type and the chain of typed gift classes stops here.
                     */
                    private Object giftList;

                    public Object getCartId() {
                        return cartId;
                    }

                    public void setCartId(Object cartId) {
                        this.cartId = cartId;
                    }

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public int getSpuId() {
                        return spuId;
                    }

                    public void setSpuId(int spuId) {
                        this.spuId = spuId;
                    }

                    public int getShopId() {
                        return shopId;
                    }

                    public void setShopId(int shopId) {
                        this.shopId = shopId;
                    }

                    public String getImgUrl() {
                        return imgUrl;
                    }

                    public void setImgUrl(String imgUrl) {
                        this.imgUrl = imgUrl;
                    }

                    public Object getDesignDesc() {
                        return designDesc;
                    }

                    public void setDesignDesc(Object designDesc) {
                        this.designDesc = designDesc;
                    }

                    public Object getAppendId() {
                        return appendId;
                    }

                    public void setAppendId(Object appendId) {
                        this.appendId = appendId;
                    }

                    public String getQuantity() {
                        return quantity;
                    }

                    public void setQuantity(String quantity) {
                        this.quantity = quantity;
                    }

                    /**
                     * Uses the get prefix because the field is Object. A Boolean stored here still
                     * needs a cast and a null check before use as a flag.
                     */
                    public Object getChoice() {
                        return choice;
                    }

                    public void setChoice(Object choice) {
                        this.choice = choice;
                    }

                    public String getGoodsType() {
                        return goodsType;
                    }

                    public void setGoodsType(String goodsType) {
                        this.goodsType = goodsType;
                    }

                    public boolean isInvalid() {
                        return invalid;
                    }

                    public void setInvalid(boolean invalid) {
                        this.invalid = invalid;
                    }

                    public boolean isHaveStock() {
                        return haveStock;
                    }

                    public void setHaveStock(boolean haveStock) {
                        this.haveStock = haveStock;
                    }

                    public Object getCollect() {
                        return collect;
                    }

                    public void setCollect(Object collect) {
                        this.collect = collect;
                    }

                    public String getPrice() {
                        return price;
                    }

                    public void setPrice(String price) {
                        this.price = price;
                    }

                    public Object getChangePrice() {
                        return changePrice;
                    }

                    public void setChangePrice(Object changePrice) {
                        this.changePrice = changePrice;
                    }

                    public Object getChangeMum() {
                        return changeMum;
                    }

                    public void setChangeMum(Object changeMum) {
                        this.changeMum = changeMum;
                    }

                    /**
                     * Returns Object, unlike isUseChangePrice on the line classes.
                     */
                    public Object getUseChangePrice() {
                        return useChangePrice;
                    }

                    public void setUseChangePrice(Object useChangePrice) {
                        this.useChangePrice = useChangePrice;
                    }

                    public String getPromotionPrice() {
                        return promotionPrice;
                    }

                    public void setPromotionPrice(String promotionPrice) {
                        this.promotionPrice = promotionPrice;
                    }

                    public String getCouponPrice() {
                        return couponPrice;
                    }

                    public void setCouponPrice(String couponPrice) {
                        this.couponPrice = couponPrice;
                    }

                    public String getWeight() {
                        return weight;
                    }

                    public void setWeight(String weight) {
                        this.weight = weight;
                    }

                    public Object getQuotePrice() {
                        return quotePrice;
                    }

                    public void setQuotePrice(Object quotePrice) {
                        this.quotePrice = quotePrice;
                    }

                    public String getStore() {
                        return store;
                    }

                    public void setStore(String store) {
                        this.store = store;
                    }

                    public Object getShoppingMaxmum() {
                        return shoppingMaxmum;
                    }

                    public void setShoppingMaxmum(Object shoppingMaxmum) {
                        this.shoppingMaxmum = shoppingMaxmum;
                    }

                    public String getShoppingMinimum() {
                        return shoppingMinimum;
                    }

                    public void setShoppingMinimum(String shoppingMinimum) {
                        this.shoppingMinimum = shoppingMinimum;
                    }

                    public int getFreightId() {
                        return freightId;
                    }

                    public void setFreightId(int freightId) {
                        this.freightId = freightId;
                    }

                    public String getAttributeOptionNameStr() {
                        return attributeOptionNameStr;
                    }

                    public void setAttributeOptionNameStr(String attributeOptionNameStr) {
                        this.attributeOptionNameStr = attributeOptionNameStr;
                    }

                    public Object getPaperLength() {
                        return paperLength;
                    }

                    public void setPaperLength(Object paperLength) {
                        this.paperLength = paperLength;
                    }

                    public Object getPaperWidth() {
                        return paperWidth;
                    }

                    public void setPaperWidth(Object paperWidth) {
                        this.paperWidth = paperWidth;
                    }

                    public Object getQuoteAttrOptionMap() {
                        return quoteAttrOptionMap;
                    }

                    public void setQuoteAttrOptionMap(Object quoteAttrOptionMap) {
                        this.quoteAttrOptionMap = quoteAttrOptionMap;
                    }

                    public Object getQuoteSelfDefineParamMap() {
                        return quoteSelfDefineParamMap;
                    }

                    public void setQuoteSelfDefineParamMap(Object quoteSelfDefineParamMap) {
                        this.quoteSelfDefineParamMap = quoteSelfDefineParamMap;
                    }

                    /**
                     * Returns Object. Callers must check its type before formatting it.
                     */
                    public Object getTotalPrice() {
                        return totalPrice;
                    }

                    public void setTotalPrice(Object totalPrice) {
                        this.totalPrice = totalPrice;
                    }

                    public Object getChoicePromId() {
                        return choicePromId;
                    }

                    public void setChoicePromId(Object choicePromId) {
                        this.choicePromId = choicePromId;
                    }

                    public Object getChoicePromotionVO() {
                        return choicePromotionVO;
                    }

                    public void setChoicePromotionVO(Object choicePromotionVO) {
                        this.choicePromotionVO = choicePromotionVO;
                    }

                    public Object getAccessoryVOList() {
                        return accessoryVOList;
                    }

                    public void setAccessoryVOList(Object accessoryVOList) {
                        this.accessoryVOList = accessoryVOList;
                    }

                    public Object getCartType() {
                        return cartType;
                    }

                    public void setCartType(Object cartType) {
                        this.cartType = cartType;
                    }

                    /**
                     * Returns Object rather than boolean, so it may be null.
                     */
                    public Object getOverlying() {
                        return overlying;
                    }

                    public void setOverlying(Object overlying) {
                        this.overlying = overlying;
                    }

                    public Object getTempletId() {
                        return templetId;
                    }

                    public void setTempletId(Object templetId) {
                        this.templetId = templetId;
                    }

                    public String getUnit() {
                        return unit;
                    }

                    public void setUnit(String unit) {
                        this.unit = unit;
                    }

                    public Object getCutModel() {
                        return cutModel;
                    }

                    public void setCutModel(Object cutModel) {
                        this.cutModel = cutModel;
                    }

                    public Object getPriceProcess() {
                        return priceProcess;
                    }

                    public void setPriceProcess(Object priceProcess) {
                        this.priceProcess = priceProcess;
                    }

                    public Object getCraftIdList() {
                        return craftIdList;
                    }

                    public void setCraftIdList(Object craftIdList) {
                        this.craftIdList = craftIdList;
                    }

                    public Object getSelfPaperParts() {
                        return selfPaperParts;
                    }

                    public void setSelfPaperParts(Object selfPaperParts) {
                        this.selfPaperParts = selfPaperParts;
                    }

                    public boolean isCanUploadFile() {
                        return canUploadFile;
                    }

                    public void setCanUploadFile(boolean canUploadFile) {
                        this.canUploadFile = canUploadFile;
                    }

                    public Object getCartPromotionVOList() {
                        return cartPromotionVOList;
                    }

                    public void setCartPromotionVOList(Object cartPromotionVOList) {
                        this.cartPromotionVOList = cartPromotionVOList;
                    }

                    /**
                     * Returns an untyped Object even though the name matches the typed list on
                     * lines.
                     */
                    public Object getGiftList() {
                        return giftList;
                    }

                    public void setGiftList(Object giftList) {
                        this.giftList = giftList;
                    }
                }
            }
                /**
                 * One of the promotions listed on a CartItemVOListBean. Its fields match
                 * ChoicePromotionVOBean, but debarScopeValue is DebarScopeValueBeanX and the gifts
                 * are GiftListBeanX. Values cannot be handed between the two classes without
                 * copying field by field.
                 */
                public static class CartPromotionVOListBean {

                    /**
                     * int with a 0 default. No code here matches it against the line's
                     * choicePromId.
                     */
                    private int promotionId;
                    private String policyType;
                    private String title;
                    private String conditionType;
                    /**
                     * Text. Nothing here parses it.
                     */
                    private String conditionParam;
                    /**
                     * Typed Object. Check it before casting.
                     */
                    private Object type;
                    private String promResultType;
                    /**
                     * Plain text, with no parse here.
                     */
                    private String resultParam;
                    /**
                     * Defaults to 0. It is independent of useTimes.
                     */
                    private int userTimes;
                    private String debarScope;
                    /**
                     * Points to a field-less class, so only its presence is meaningful.
                     */
                    private DebarScopeValueBeanX debarScopeValue;
                    private String undesiredCategory;
                    /**
                     * Single String alongside the wildcard removeSkus list.
                     */
                    private String undesiredSkus;
                    private int stageType;
                    private boolean specialPartake;
                    private Object level;
                    private String scopeType;
                    /**
                     * Defaults to 0. No link to userTimes exists here.
                     */
                    private int useTimes;
                    /**
                     * Elements read as Object, so check their type before use.
                     */
                    private List<?> removeCategorys;
                    /**
                     * Elements read as Object, so check their type before use.
                     */
                    private List<?> removeSkus;
                    /**
                     * Typed GiftListBeanX, so these gifts are a different class from those under
                     * ChoicePromotionVOBean.
                     */
                    private List<GiftListBeanX> giftList;

                    public int getPromotionId() {
                        return promotionId;
                    }

                    public void setPromotionId(int promotionId) {
                        this.promotionId = promotionId;
                    }

                    public String getPolicyType() {
                        return policyType;
                    }

                    public void setPolicyType(String policyType) {
                        this.policyType = policyType;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public String getConditionType() {
                        return conditionType;
                    }

                    public void setConditionType(String conditionType) {
                        this.conditionType = conditionType;
                    }

                    public String getConditionParam() {
                        return conditionParam;
                    }

                    public void setConditionParam(String conditionParam) {
                        this.conditionParam = conditionParam;
                    }

                    public Object getType() {
                        return type;
                    }

                    public void setType(Object type) {
                        this.type = type;
                    }

                    public String getPromResultType() {
                        return promResultType;
                    }

                    public void setPromResultType(String promResultType) {
                        this.promResultType = promResultType;
                    }

                    public String getResultParam() {
                        return resultParam;
                    }

                    public void setResultParam(String resultParam) {
                        this.resultParam = resultParam;
                    }

                    public int getUserTimes() {
                        return userTimes;
                    }

                    public void setUserTimes(int userTimes) {
                        this.userTimes = userTimes;
                    }

                    public String getDebarScope() {
                        return debarScope;
                    }

                    public void setDebarScope(String debarScope) {
                        this.debarScope = debarScope;
                    }

                    /**
                     * Returns the field-less bean or null.
                     */
                    public DebarScopeValueBeanX getDebarScopeValue() {
                        return debarScopeValue;
                    }

                    public void setDebarScopeValue(DebarScopeValueBeanX debarScopeValue) {
                        this.debarScopeValue = debarScopeValue;
                    }

                    public String getUndesiredCategory() {
                        return undesiredCategory;
                    }

                    public void setUndesiredCategory(String undesiredCategory) {
                        this.undesiredCategory = undesiredCategory;
                    }

                    public String getUndesiredSkus() {
                        return undesiredSkus;
                    }

                    public void setUndesiredSkus(String undesiredSkus) {
                        this.undesiredSkus = undesiredSkus;
                    }

                    public int getStageType() {
                        return stageType;
                    }

                    public void setStageType(int stageType) {
                        this.stageType = stageType;
                    }

                    public boolean isSpecialPartake() {
                        return specialPartake;
                    }

                    public void setSpecialPartake(boolean specialPartake) {
                        this.specialPartake = specialPartake;
                    }

                    public Object getLevel() {
                        return level;
                    }

                    public void setLevel(Object level) {
                        this.level = level;
                    }

                    public String getScopeType() {
                        return scopeType;
                    }

                    public void setScopeType(String scopeType) {
                        this.scopeType = scopeType;
                    }

                    public int getUseTimes() {
                        return useTimes;
                    }

                    public void setUseTimes(int useTimes) {
                        this.useTimes = useTimes;
                    }

                    public List<?> getRemoveCategorys() {
                        return removeCategorys;
                    }

                    public void setRemoveCategorys(List<?> removeCategorys) {
                        this.removeCategorys = removeCategorys;
                    }

                    public List<?> getRemoveSkus() {
                        return removeSkus;
                    }

                    public void setRemoveSkus(List<?> removeSkus) {
                        this.removeSkus = removeSkus;
                    }

                    /**
                     * Returns the stored list itself rather than a copy.
                     */
                    public List<GiftListBeanX> getGiftList() {
                        return giftList;
                    }

                    public void setGiftList(List<GiftListBeanX> giftList) {
                        this.giftList = giftList;
                    }

                    /**
                     * Empty class. An instance holds nothing beyond its existence.
                     */
                    public static class DebarScopeValueBeanX {
                    }

                    /**
                     * Gift entry of CartPromotionVOListBean.giftList, with the same field names
                     * and types as GiftListBean declared in another order. Field order carries no
                     * meaning in this code.
                     */
                    public static class GiftListBeanX {

                        /**
                         * Typed Object. It is not a typed list.
                         */
                        private Object accessoryVOList;
                        /**
                         * Typed Object, unlike the int cartId on lines.
                         */
                        private Object cartId;
                        /**
                         * Untyped Object, so deeper gifts are not given a bean class.
                         */
                        private Object giftList;
                        private int id;
                        private String name;
                        private int spuId;
                        private int shopId;
                        private String imgUrl;
                        private Object designDesc;
                        private Object appendId;
                        /**
                         * Count as text. It needs a parse before arithmetic.
                         */
                        private String quantity;
                        /**
                         * Object rather than boolean, so it may be null.
                         */
                        private Object choice;
                        private String goodsType;
                        /**
                         * Primitive flag with a false default.
                         */
                        private boolean invalid;
                        private boolean haveStock;
                        private Object collect;
                        private String price;
                        private Object changePrice;
                        private Object changeMum;
                        /**
                         * Typed Object. A Boolean here would need a cast.
                         */
                        private Object useChangePrice;
                        private String promotionPrice;
                        private String couponPrice;
                        private String weight;
                        private Object quotePrice;
                        private String store;
                        /**
                         * Typed Object. Only a type check tells a caller how to compare it.
                         */
                        private Object shoppingMaxmum;
                        private String shoppingMinimum;
                        private int freightId;
                        private String attributeOptionNameStr;
                        private Object paperLength;
                        private Object paperWidth;
                        private Object quoteAttrOptionMap;
                        private Object quoteSelfDefineParamMap;
                        /**
                         * Typed Object, so a cast is needed before use as an amount.
                         */
                        private Object totalPrice;
                        /**
                         * Typed Object rather than int.
                         */
                        private Object choicePromId;
                        private Object choicePromotionVO;
                        /**
                         * Typed Object, while the line classes use a String here.
                         */
                        private Object cartType;
                        /**
                         * Typed Object, so it may be null.
                         */
                        private Object overlying;
                        private Object templetId;
                        private String unit;
                        private Object cutModel;
                        private Object priceProcess;
                        private Object craftIdList;
                        private Object selfPaperParts;
                        private boolean canUploadFile;
                        /**
                         * Typed Object rather than a promotion list.
                         */
                        private Object cartPromotionVOList;

                        public Object getAccessoryVOList() {
                            return accessoryVOList;
                        }

                        public void setAccessoryVOList(Object accessoryVOList) {
                            this.accessoryVOList = accessoryVOList;
                        }

                        public Object getCartId() {
                            return cartId;
                        }

                        public void setCartId(Object cartId) {
                            this.cartId = cartId;
                        }

                        /**
                         * Returns Object. Check its runtime type before iterating.
                         */
                        public Object getGiftList() {
                            return giftList;
                        }

                        public void setGiftList(Object giftList) {
                            this.giftList = giftList;
                        }

                        public int getId() {
                            return id;
                        }

                        public void setId(int id) {
                            this.id = id;
                        }

                        public String getName() {
                            return name;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }

                        public int getSpuId() {
                            return spuId;
                        }

                        public void setSpuId(int spuId) {
                            this.spuId = spuId;
                        }

                        public int getShopId() {
                            return shopId;
                        }

                        public void setShopId(int shopId) {
                            this.shopId = shopId;
                        }

                        public String getImgUrl() {
                            return imgUrl;
                        }

                        public void setImgUrl(String imgUrl) {
                            this.imgUrl = imgUrl;
                        }

                        public Object getDesignDesc() {
                            return designDesc;
                        }

                        public void setDesignDesc(Object designDesc) {
                            this.designDesc = designDesc;
                        }

                        public Object getAppendId() {
                            return appendId;
                        }

                        public void setAppendId(Object appendId) {
                            this.appendId = appendId;
                        }

                        public String getQuantity() {
                            return quantity;
                        }

                        public void setQuantity(String quantity) {
                            this.quantity = quantity;
                        }

                        /**
                         * Object-typed, so the getter uses get, not is.
                         */
                        public Object getChoice() {
                            return choice;
                        }

                        public void setChoice(Object choice) {
                            this.choice = choice;
                        }

                        public String getGoodsType() {
                            return goodsType;
                        }

                        public void setGoodsType(String goodsType) {
                            this.goodsType = goodsType;
                        }

                        public boolean isInvalid() {
                            return invalid;
                        }

                        public void setInvalid(boolean invalid) {
                            this.invalid = invalid;
                        }

                        public boolean isHaveStock() {
                            return haveStock;
                        }

                        public void setHaveStock(boolean haveStock) {
                            this.haveStock = haveStock;
                        }

                        public Object getCollect() {
                            return collect;
                        }

                        public void setCollect(Object collect) {
                            this.collect = collect;
                        }

                        public String getPrice() {
                            return price;
                        }

                        public void setPrice(String price) {
                            this.price = price;
                        }

                        public Object getChangePrice() {
                            return changePrice;
                        }

                        public void setChangePrice(Object changePrice) {
                            this.changePrice = changePrice;
                        }

                        public Object getChangeMum() {
                            return changeMum;
                        }

                        public void setChangeMum(Object changeMum) {
                            this.changeMum = changeMum;
                        }

                        public Object getUseChangePrice() {
                            return useChangePrice;
                        }

                        public void setUseChangePrice(Object useChangePrice) {
                            this.useChangePrice = useChangePrice;
                        }

                        public String getPromotionPrice() {
                            return promotionPrice;
                        }

                        public void setPromotionPrice(String promotionPrice) {
                            this.promotionPrice = promotionPrice;
                        }

                        public String getCouponPrice() {
                            return couponPrice;
                        }

                        public void setCouponPrice(String couponPrice) {
                            this.couponPrice = couponPrice;
                        }

                        public String getWeight() {
                            return weight;
                        }

                        public void setWeight(String weight) {
                            this.weight = weight;
                        }

                        public Object getQuotePrice() {
                            return quotePrice;
                        }

                        public void setQuotePrice(Object quotePrice) {
                            this.quotePrice = quotePrice;
                        }

                        public String getStore() {
                            return store;
                        }

                        public void setStore(String store) {
                            this.store = store;
                        }

                        public Object getShoppingMaxmum() {
                            return shoppingMaxmum;
                        }

                        public void setShoppingMaxmum(Object shoppingMaxmum) {
                            this.shoppingMaxmum = shoppingMaxmum;
                        }

                        public String getShoppingMinimum() {
                            return shoppingMinimum;
                        }

                        public void setShoppingMinimum(String shoppingMinimum) {
                            this.shoppingMinimum = shoppingMinimum;
                        }

                        public int getFreightId() {
                            return freightId;
                        }

                        public void setFreightId(int freightId) {
                            this.freightId = freightId;
                        }

                        public String getAttributeOptionNameStr() {
                            return attributeOptionNameStr;
                        }

                        public void setAttributeOptionNameStr(String attributeOptionNameStr) {
                            this.attributeOptionNameStr = attributeOptionNameStr;
                        }

                        public Object getPaperLength() {
                            return paperLength;
                        }

                        public void setPaperLength(Object paperLength) {
                            this.paperLength = paperLength;
                        }

                        public Object getPaperWidth() {
                            return paperWidth;
                        }

                        public void setPaperWidth(Object paperWidth) {
                            this.paperWidth = paperWidth;
                        }

                        public Object getQuoteAttrOptionMap() {
                            return quoteAttrOptionMap;
                        }

                        public void setQuoteAttrOptionMap(Object quoteAttrOptionMap) {
                            this.quoteAttrOptionMap = quoteAttrOptionMap;
                        }

                        public Object getQuoteSelfDefineParamMap() {
                            return quoteSelfDefineParamMap;
                        }

                        public void setQuoteSelfDefineParamMap(Object quoteSelfDefineParamMap) {
                            this.quoteSelfDefineParamMap = quoteSelfDefineParamMap;
                        }

                        /**
                         * Returns Object with no conversion.
                         */
                        public Object getTotalPrice() {
                            return totalPrice;
                        }

                        public void setTotalPrice(Object totalPrice) {
                            this.totalPrice = totalPrice;
                        }

                        public Object getChoicePromId() {
                            return choicePromId;
                        }

                        public void setChoicePromId(Object choicePromId) {
                            this.choicePromId = choicePromId;
                        }

                        public Object getChoicePromotionVO() {
                            return choicePromotionVO;
                        }

                        public void setChoicePromotionVO(Object choicePromotionVO) {
                            this.choicePromotionVO = choicePromotionVO;
                        }

                        public Object getCartType() {
                            return cartType;
                        }

                        public void setCartType(Object cartType) {
                            this.cartType = cartType;
                        }

                        /**
                         * Returns Object, which may be null.
                         */
                        public Object getOverlying() {
                            return overlying;
                        }

                        public void setOverlying(Object overlying) {
                            this.overlying = overlying;
                        }

                        public Object getTempletId() {
                            return templetId;
                        }

                        public void setTempletId(Object templetId) {
                            this.templetId = templetId;
                        }

                        public String getUnit() {
                            return unit;
                        }

                        public void setUnit(String unit) {
                            this.unit = unit;
                        }

                        public Object getCutModel() {
                            return cutModel;
                        }

                        public void setCutModel(Object cutModel) {
                            this.cutModel = cutModel;
                        }

                        public Object getPriceProcess() {
                            return priceProcess;
                        }

                        public void setPriceProcess(Object priceProcess) {
                            this.priceProcess = priceProcess;
                        }

                        public Object getCraftIdList() {
                            return craftIdList;
                        }

                        public void setCraftIdList(Object craftIdList) {
                            this.craftIdList = craftIdList;
                        }

                        public Object getSelfPaperParts() {
                            return selfPaperParts;
                        }

                        public void setSelfPaperParts(Object selfPaperParts) {
                            this.selfPaperParts = selfPaperParts;
                        }

                        public boolean isCanUploadFile() {
                            return canUploadFile;
                        }

                        public void setCanUploadFile(boolean canUploadFile) {
                            this.canUploadFile = canUploadFile;
                        }

                        public Object getCartPromotionVOList() {
                            return cartPromotionVOList;
                        }

                        public void setCartPromotionVOList(Object cartPromotionVOList) {
                            this.cartPromotionVOList = cartPromotionVOList;
                        }
                    }
                }

            /**
             * Gift entry of CartItemVOListBean.giftList. Its invalid flag binds to the plain key
             * "invalid".
             */
            public static class GiftListBeanXX {

                /**
                 * Typed Object, with no list element type.
                 */
                private Object accessoryVOList;
                /**
                 * Typed Object, so an int cart id stored here must be cast and null-checked.
                 */
                private Object cartId;
                /**
                 * Untyped Object, so the gift chain does not continue with a bean class.
                 */
                private Object giftList;
                private int id;
                private String name;
                private int spuId;
                private int shopId;
                private String imgUrl;
                private Object designDesc;
                private Object appendId;
                /**
                 * Count as text. Integer.parseInt turns "2" into 2 and throws on null.
                 */
                private String quantity;
                /**
                 * Object rather than boolean, so it may hold null.
                 */
                private Object choice;
                private String goodsType;
                private boolean invalid;
                private boolean haveStock;
                private Object collect;
                private String price;
                private Object changePrice;
                private Object changeMum;
                /**
                 * Typed Object, while the line classes use a primitive boolean here.
                 */
                private Object useChangePrice;
                private String promotionPrice;
                private String couponPrice;
                private String weight;
                private Object quotePrice;
                private String store;
                private Object shoppingMaxmum;
                private String shoppingMinimum;
                private int freightId;
                private String attributeOptionNameStr;
                private Object paperLength;
                private Object paperWidth;
                private Object quoteAttrOptionMap;
                private Object quoteSelfDefineParamMap;
                /**
                 * Typed Object rather than a String amount.
                 */
                private Object totalPrice;
                /**
                 * Typed Object rather than int.
                 */
                private Object choicePromId;
                /**
                 * Typed Object rather than a promotion bean.
                 */
                private Object choicePromotionVO;
                /**
                 * Typed Object rather than String.
                 */
                private Object cartType;
                /**
                 * Typed Object rather than boolean.
                 */
                private Object overlying;
                private Object templetId;
                private String unit;
                private Object cutModel;
                private Object priceProcess;
                private Object craftIdList;
                private Object selfPaperParts;
                private boolean canUploadFile;
                /**
                 * Typed Object rather than a list of promotion beans.
                 */
                private Object cartPromotionVOList;

                public Object getAccessoryVOList() {
                    return accessoryVOList;
                }

                public void setAccessoryVOList(Object accessoryVOList) {
                    this.accessoryVOList = accessoryVOList;
                }

                public Object getCartId() {
                    return cartId;
                }

                public void setCartId(Object cartId) {
                    this.cartId = cartId;
                }

                public Object getGiftList() {
                    return giftList;
                }

                public void setGiftList(Object giftList) {
                    this.giftList = giftList;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getSpuId() {
                    return spuId;
                }

                public void setSpuId(int spuId) {
                    this.spuId = spuId;
                }

                public int getShopId() {
                    return shopId;
                }

                public void setShopId(int shopId) {
                    this.shopId = shopId;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }

                public Object getDesignDesc() {
                    return designDesc;
                }

                public void setDesignDesc(Object designDesc) {
                    this.designDesc = designDesc;
                }

                public Object getAppendId() {
                    return appendId;
                }

                public void setAppendId(Object appendId) {
                    this.appendId = appendId;
                }

                public String getQuantity() {
                    return quantity;
                }

                public void setQuantity(String quantity) {
                    this.quantity = quantity;
                }

                /**
                 * Uses the get prefix because choice is Object here. Code reading both a line and
                 * its gift must call isChoice on one and getChoice on the other.
                 */
                public Object getChoice() {
                    return choice;
                }

                public void setChoice(Object choice) {
                    this.choice = choice;
                }

                public String getGoodsType() {
                    return goodsType;
                }

                public void setGoodsType(String goodsType) {
                    this.goodsType = goodsType;
                }

                public boolean isInvalid() {
                    return invalid;
                }

                public void setInvalid(boolean invalid) {
                    this.invalid = invalid;
                }

                public boolean isHaveStock() {
                    return haveStock;
                }

                public void setHaveStock(boolean haveStock) {
                    this.haveStock = haveStock;
                }

                public Object getCollect() {
                    return collect;
                }

                public void setCollect(Object collect) {
                    this.collect = collect;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public Object getChangePrice() {
                    return changePrice;
                }

                public void setChangePrice(Object changePrice) {
                    this.changePrice = changePrice;
                }

                public Object getChangeMum() {
                    return changeMum;
                }

                public void setChangeMum(Object changeMum) {
                    this.changeMum = changeMum;
                }

                public Object getUseChangePrice() {
                    return useChangePrice;
                }

                public void setUseChangePrice(Object useChangePrice) {
                    this.useChangePrice = useChangePrice;
                }

                public String getPromotionPrice() {
                    return promotionPrice;
                }

                public void setPromotionPrice(String promotionPrice) {
                    this.promotionPrice = promotionPrice;
                }

                public String getCouponPrice() {
                    return couponPrice;
                }

                public void setCouponPrice(String couponPrice) {
                    this.couponPrice = couponPrice;
                }

                public String getWeight() {
                    return weight;
                }

                public void setWeight(String weight) {
                    this.weight = weight;
                }

                public Object getQuotePrice() {
                    return quotePrice;
                }

                public void setQuotePrice(Object quotePrice) {
                    this.quotePrice = quotePrice;
                }

                public String getStore() {
                    return store;
                }

                public void setStore(String store) {
                    this.store = store;
                }

                public Object getShoppingMaxmum() {
                    return shoppingMaxmum;
                }

                public void setShoppingMaxmum(Object shoppingMaxmum) {
                    this.shoppingMaxmum = shoppingMaxmum;
                }

                public String getShoppingMinimum() {
                    return shoppingMinimum;
                }

                public void setShoppingMinimum(String shoppingMinimum) {
                    this.shoppingMinimum = shoppingMinimum;
                }

                public int getFreightId() {
                    return freightId;
                }

                public void setFreightId(int freightId) {
                    this.freightId = freightId;
                }

                public String getAttributeOptionNameStr() {
                    return attributeOptionNameStr;
                }

                public void setAttributeOptionNameStr(String attributeOptionNameStr) {
                    this.attributeOptionNameStr = attributeOptionNameStr;
                }

                public Object getPaperLength() {
                    return paperLength;
                }

                public void setPaperLength(Object paperLength) {
                    this.paperLength = paperLength;
                }

                public Object getPaperWidth() {
                    return paperWidth;
                }

                public void setPaperWidth(Object paperWidth) {
                    this.paperWidth = paperWidth;
                }

                public Object getQuoteAttrOptionMap() {
                    return quoteAttrOptionMap;
                }

                public void setQuoteAttrOptionMap(Object quoteAttrOptionMap) {
                    this.quoteAttrOptionMap = quoteAttrOptionMap;
                }

                public Object getQuoteSelfDefineParamMap() {
                    return quoteSelfDefineParamMap;
                }

                public void setQuoteSelfDefineParamMap(Object quoteSelfDefineParamMap) {
                    this.quoteSelfDefineParamMap = quoteSelfDefineParamMap;
                }

                /**
                 * Returns Object, so check its type before formatting.
                 */
                public Object getTotalPrice() {
                    return totalPrice;
                }

                public void setTotalPrice(Object totalPrice) {
                    this.totalPrice = totalPrice;
                }

                public Object getChoicePromId() {
                    return choicePromId;
                }

                public void setChoicePromId(Object choicePromId) {
                    this.choicePromId = choicePromId;
                }

                public Object getChoicePromotionVO() {
                    return choicePromotionVO;
                }

                public void setChoicePromotionVO(Object choicePromotionVO) {
                    this.choicePromotionVO = choicePromotionVO;
                }

                public Object getCartType() {
                    return cartType;
                }

                public void setCartType(Object cartType) {
                    this.cartType = cartType;
                }

                public Object getOverlying() {
                    return overlying;
                }

                public void setOverlying(Object overlying) {
                    this.overlying = overlying;
                }

                public Object getTempletId() {
                    return templetId;
                }

                public void setTempletId(Object templetId) {
                    this.templetId = templetId;
                }

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                public Object getCutModel() {
                    return cutModel;
                }

                public void setCutModel(Object cutModel) {
                    this.cutModel = cutModel;
                }

                public Object getPriceProcess() {
                    return priceProcess;
                }

                public void setPriceProcess(Object priceProcess) {
                    this.priceProcess = priceProcess;
                }

                public Object getCraftIdList() {
                    return craftIdList;
                }

                public void setCraftIdList(Object craftIdList) {
                    this.craftIdList = craftIdList;
                }

                public Object getSelfPaperParts() {
                    return selfPaperParts;
                }

                public void setSelfPaperParts(Object selfPaperParts) {
                    this.selfPaperParts = selfPaperParts;
                }

                public boolean isCanUploadFile() {
                    return canUploadFile;
                }

                public void setCanUploadFile(boolean canUploadFile) {
                    this.canUploadFile = canUploadFile;
                }

                /**
                 * Returns Object, not a typed list.
                 */
                public Object getCartPromotionVOList() {
                    return cartPromotionVOList;
                }

                public void setCartPromotionVOList(Object cartPromotionVOList) {
                    this.cartPromotionVOList = cartPromotionVOList;
                }
            }
            }

            /**
             * Pairs one PromotionVOBean with the CartItemVOListBeanX lines grouped under it. The
             * two fields are set independently, so a group can have lines and no promotionVO, or
             * the reverse; test each before use.
             */
            public static class PromCartItemListVOListBean {

                /**
                 * Null unless set. It is typed PromotionVOBean, not ChoicePromotionVOBean.
                 */
                private PromotionVOBean promotionVO;
                /**
                 * Lines of this group, typed CartItemVOListBeanX. It is null when unset.
                 */
                private List<CartItemVOListBeanX> cartItemVOList;

                /**
                 * May return null. Test it before reading the title or gifts.
                 */
                public PromotionVOBean getPromotionVO() {
                    return promotionVO;
                }

                public void setPromotionVO(PromotionVOBean promotionVO) {
                    this.promotionVO = promotionVO;
                }

                /**
                 * Returns the live list, so edits through it change this group.
                 */
                public List<CartItemVOListBeanX> getCartItemVOList() {
                    return cartItemVOList;
                }

                public void setCartItemVOList(List<CartItemVOListBeanX> cartItemVOList) {
                    this.cartItemVOList = cartItemVOList;
                }

                /**
                 * Promotion heading a group. It has the same fields as ChoicePromotionVOBean, with
                 * DebarScopeValueBeanXX and GiftListBeanXXX as its nested classes.
                 */
                public static class PromotionVOBean {

                    /**
                     * int with a 0 default.
                     */
                    private int promotionId;
                    private String policyType;
                    private String title;
                    private String conditionType;
                    /**
                     * Text. It is not parsed here.
                     */
                    private String conditionParam;
                    /**
                     * Typed Object. Check it before casting.
                     */
                    private Object type;
                    private String promResultType;
                    /**
                     * Text with no interpretation in this class.
                     */
                    private String resultParam;
                    /**
                     * Defaults to 0. It has no tie to useTimes here.
                     */
                    private int userTimes;
                    private String debarScope;
                    /**
                     * Field-less class, so only null versus present carries information.
                     */
                    private DebarScopeValueBeanXX debarScopeValue;
                    private String undesiredCategory;
                    /**
                     * Single String kept beside the wildcard removeSkus.
                     */
                    private String undesiredSkus;
                    private int stageType;
                    private boolean specialPartake;
                    private Object level;
                    private String scopeType;
                    /**
                     * Another int with a 0 default, separate from userTimes.
                     */
                    private int useTimes;
                    /**
                     * Wildcard list, read as Object.
                     */
                    private List<?> removeCategorys;
                    /**
                     * Wildcard list, read as Object.
                     */
                    private List<?> removeSkus;
                    /**
                     * Gifts of this group's promotion, typed GiftListBeanXXX.
                     */
                    private List<GiftListBeanXXX> giftList;

                    public int getPromotionId() {
                        return promotionId;
                    }

                    public void setPromotionId(int promotionId) {
                        this.promotionId = promotionId;
                    }

                    public String getPolicyType() {
                        return policyType;
                    }

                    public void setPolicyType(String policyType) {
                        this.policyType = policyType;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public String getConditionType() {
                        return conditionType;
                    }

                    public void setConditionType(String conditionType) {
                        this.conditionType = conditionType;
                    }

                    public String getConditionParam() {
                        return conditionParam;
                    }

                    public void setConditionParam(String conditionParam) {
                        this.conditionParam = conditionParam;
                    }

                    public Object getType() {
                        return type;
                    }

                    public void setType(Object type) {
                        this.type = type;
                    }

                    public String getPromResultType() {
                        return promResultType;
                    }

                    public void setPromResultType(String promResultType) {
                        this.promResultType = promResultType;
                    }

                    public String getResultParam() {
                        return resultParam;
                    }

                    public void setResultParam(String resultParam) {
                        this.resultParam = resultParam;
                    }

                    public int getUserTimes() {
                        return userTimes;
                    }

                    public void setUserTimes(int userTimes) {
                        this.userTimes = userTimes;
                    }

                    public String getDebarScope() {
                        return debarScope;
                    }

                    public void setDebarScope(String debarScope) {
                        this.debarScope = debarScope;
                    }

                    /**
                     * Returns the empty-bodied bean or null.
                     */
                    public DebarScopeValueBeanXX getDebarScopeValue() {
                        return debarScopeValue;
                    }

                    public void setDebarScopeValue(DebarScopeValueBeanXX debarScopeValue) {
                        this.debarScopeValue = debarScopeValue;
                    }

                    public String getUndesiredCategory() {
                        return undesiredCategory;
                    }

                    public void setUndesiredCategory(String undesiredCategory) {
                        this.undesiredCategory = undesiredCategory;
                    }

                    public String getUndesiredSkus() {
                        return undesiredSkus;
                    }

                    public void setUndesiredSkus(String undesiredSkus) {
                        this.undesiredSkus = undesiredSkus;
                    }

                    public int getStageType() {
                        return stageType;
                    }

                    public void setStageType(int stageType) {
                        this.stageType = stageType;
                    }

                    public boolean isSpecialPartake() {
                        return specialPartake;
                    }

                    public void setSpecialPartake(boolean specialPartake) {
                        this.specialPartake = specialPartake;
                    }

                    public Object getLevel() {
                        return level;
                    }

                    public void setLevel(Object level) {
                        this.level = level;
                    }

                    public String getScopeType() {
                        return scopeType;
                    }

                    public void setScopeType(String scopeType) {
                        this.scopeType = scopeType;
                    }

                    public int getUseTimes() {
                        return useTimes;
                    }

                    public void setUseTimes(int useTimes) {
                        this.useTimes = useTimes;
                    }

                    public List<?> getRemoveCategorys() {
                        return removeCategorys;
                    }

                    public void setRemoveCategorys(List<?> removeCategorys) {
                        this.removeCategorys = removeCategorys;
                    }

                    public List<?> getRemoveSkus() {
                        return removeSkus;
                    }

                    public void setRemoveSkus(List<?> removeSkus) {
                        this.removeSkus = removeSkus;
                    }

                    /**
                     * Returns the stored list, not a copy.
                     */
                    public List<GiftListBeanXXX> getGiftList() {
                        return giftList;
                    }

                    public void setGiftList(List<GiftListBeanXXX> giftList) {
                        this.giftList = giftList;
                    }

                    /**
                     * No fields or methods, so instances hold no data.
                     */
                    public static class DebarScopeValueBeanXX {
                    }

                    /**
                     * Gift entry under a group's promotion, with the same fields and types as the
                     * other gift classes. The reference fields that are typed on the line classes
                     * are Object here.
                     */
                    public static class GiftListBeanXXX {

                        private Object accessoryVOList;
                        /**
                         * Typed Object. Cast and null-check it before numeric use.
                         */
                        private Object cartId;
                        /**
                         * Untyped Object, so nested gifts get no bean class.
                         */
                        private Object giftList;
                        private int id;
                        private String name;
                        private int spuId;
                        private int shopId;
                        private String imgUrl;
                        private Object designDesc;
                        private Object appendId;
                        /**
                         * Count as text, to be parsed by the caller.
                         */
                        private String quantity;
                        /**
                         * Object rather than boolean, so it may be null.
                         */
                        private Object choice;
                        private String goodsType;
                        private boolean invalid;
                        private boolean haveStock;
                        private Object collect;
                        private String price;
                        private Object changePrice;
                        private Object changeMum;
                        /**
                         * Typed Object. It needs a type check before use as a flag.
                         */
                        private Object useChangePrice;
                        private String promotionPrice;
                        private String couponPrice;
                        private String weight;
                        private Object quotePrice;
                        private String store;
                        /**
                         * Typed Object beside the String minimum.
                         */
                        private Object shoppingMaxmum;
                        private String shoppingMinimum;
                        private int freightId;
                        private String attributeOptionNameStr;
                        private Object paperLength;
                        private Object paperWidth;
                        private Object quoteAttrOptionMap;
                        private Object quoteSelfDefineParamMap;
                        /**
                         * Typed Object rather than String.
                         */
                        private Object totalPrice;
                        private Object choicePromId;
                        private Object choicePromotionVO;
                        private Object cartType;
                        /**
                         * Typed Object rather than boolean.
                         */
                        private Object overlying;
                        private Object templetId;
                        private String unit;
                        private Object cutModel;
                        private Object priceProcess;
                        private Object craftIdList;
                        private Object selfPaperParts;
                        private boolean canUploadFile;
                        /**
                         * Typed Object rather than a list.
                         */
                        private Object cartPromotionVOList;

                        public Object getAccessoryVOList() {
                            return accessoryVOList;
                        }

                        public void setAccessoryVOList(Object accessoryVOList) {
                            this.accessoryVOList = accessoryVOList;
                        }

                        public Object getCartId() {
                            return cartId;
                        }

                        public void setCartId(Object cartId) {
                            this.cartId = cartId;
                        }

                        public Object getGiftList() {
                            return giftList;
                        }

                        public void setGiftList(Object giftList) {
                            this.giftList = giftList;
                        }

                        public int getId() {
                            return id;
                        }

                        public void setId(int id) {
                            this.id = id;
                        }

                        public String getName() {
                            return name;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }

                        public int getSpuId() {
                            return spuId;
                        }

                        public void setSpuId(int spuId) {
                            this.spuId = spuId;
                        }

                        public int getShopId() {
                            return shopId;
                        }

                        public void setShopId(int shopId) {
                            this.shopId = shopId;
                        }

                        public String getImgUrl() {
                            return imgUrl;
                        }

                        public void setImgUrl(String imgUrl) {
                            this.imgUrl = imgUrl;
                        }

                        public Object getDesignDesc() {
                            return designDesc;
                        }

                        public void setDesignDesc(Object designDesc) {
                            this.designDesc = designDesc;
                        }

                        public Object getAppendId() {
                            return appendId;
                        }

                        public void setAppendId(Object appendId) {
                            this.appendId = appendId;
                        }

                        public String getQuantity() {
                            return quantity;
                        }

                        public void setQuantity(String quantity) {
                            this.quantity = quantity;
                        }

                        /**
                         * Object-typed, so read with get, not is.
                         */
                        public Object getChoice() {
                            return choice;
                        }

                        public void setChoice(Object choice) {
                            this.choice = choice;
                        }

                        public String getGoodsType() {
                            return goodsType;
                        }

                        public void setGoodsType(String goodsType) {
                            this.goodsType = goodsType;
                        }

                        public boolean isInvalid() {
                            return invalid;
                        }

                        public void setInvalid(boolean invalid) {
                            this.invalid = invalid;
                        }

                        public boolean isHaveStock() {
                            return haveStock;
                        }

                        public void setHaveStock(boolean haveStock) {
                            this.haveStock = haveStock;
                        }

                        public Object getCollect() {
                            return collect;
                        }

                        public void setCollect(Object collect) {
                            this.collect = collect;
                        }

                        public String getPrice() {
                            return price;
                        }

                        public void setPrice(String price) {
                            this.price = price;
                        }

                        public Object getChangePrice() {
                            return changePrice;
                        }

                        public void setChangePrice(Object changePrice) {
                            this.changePrice = changePrice;
                        }

                        public Object getChangeMum() {
                            return changeMum;
                        }

                        public void setChangeMum(Object changeMum) {
                            this.changeMum = changeMum;
                        }

                        public Object getUseChangePrice() {
                            return useChangePrice;
                        }

                        public void setUseChangePrice(Object useChangePrice) {
                            this.useChangePrice = useChangePrice;
                        }

                        public String getPromotionPrice() {
                            return promotionPrice;
                        }

                        public void setPromotionPrice(String promotionPrice) {
                            this.promotionPrice = promotionPrice;
                        }

                        public String getCouponPrice() {
                            return couponPrice;
                        }

                        public void setCouponPrice(String couponPrice) {
                            this.couponPrice = couponPrice;
                        }

                        public String getWeight() {
                            return weight;
                        }

                        public void setWeight(String weight) {
                            this.weight = weight;
                        }

                        public Object getQuotePrice() {
                            return quotePrice;
                        }

                        public void setQuotePrice(Object quotePrice) {
                            this.quotePrice = quotePrice;
                        }

                        public String getStore() {
                            return store;
                        }

                        public void setStore(String store) {
                            this.store = store;
                        }

                        public Object getShoppingMaxmum() {
                            return shoppingMaxmum;
                        }

                        public void setShoppingMaxmum(Object shoppingMaxmum) {
                            this.shoppingMaxmum = shoppingMaxmum;
                        }

                        public String getShoppingMinimum() {
                            return shoppingMinimum;
                        }

                        public void setShoppingMinimum(String shoppingMinimum) {
                            this.shoppingMinimum = shoppingMinimum;
                        }

                        public int getFreightId() {
                            return freightId;
                        }

                        public void setFreightId(int freightId) {
                            this.freightId = freightId;
                        }

                        public String getAttributeOptionNameStr() {
                            return attributeOptionNameStr;
                        }

                        public void setAttributeOptionNameStr(String attributeOptionNameStr) {
                            this.attributeOptionNameStr = attributeOptionNameStr;
                        }

                        public Object getPaperLength() {
                            return paperLength;
                        }

                        public void setPaperLength(Object paperLength) {
                            this.paperLength = paperLength;
                        }

                        public Object getPaperWidth() {
                            return paperWidth;
                        }

                        public void setPaperWidth(Object paperWidth) {
                            this.paperWidth = paperWidth;
                        }

                        public Object getQuoteAttrOptionMap() {
                            return quoteAttrOptionMap;
                        }

                        public void setQuoteAttrOptionMap(Object quoteAttrOptionMap) {
                            this.quoteAttrOptionMap = quoteAttrOptionMap;
                        }

                        public Object getQuoteSelfDefineParamMap() {
                            return quoteSelfDefineParamMap;
                        }

                        public void setQuoteSelfDefineParamMap(Object quoteSelfDefineParamMap) {
                            this.quoteSelfDefineParamMap = quoteSelfDefineParamMap;
                        }

                        /**
                         * Returns Object unchanged.
                         */
                        public Object getTotalPrice() {
                            return totalPrice;
                        }

                        public void setTotalPrice(Object totalPrice) {
                            this.totalPrice = totalPrice;
                        }

                        public Object getChoicePromId() {
                            return choicePromId;
                        }

                        public void setChoicePromId(Object choicePromId) {
                            this.choicePromId = choicePromId;
                        }

                        public Object getChoicePromotionVO() {
                            return choicePromotionVO;
                        }

                        public void setChoicePromotionVO(Object choicePromotionVO) {
                            this.choicePromotionVO = choicePromotionVO;
                        }

                        public Object getCartType() {
                            return cartType;
                        }

                        public void setCartType(Object cartType) {
                            this.cartType = cartType;
                        }

                        public Object getOverlying() {
                            return overlying;
                        }

                        public void setOverlying(Object overlying) {
                            this.overlying = overlying;
                        }

                        public Object getTempletId() {
                            return templetId;
                        }

                        public void setTempletId(Object templetId) {
                            this.templetId = templetId;
                        }

                        public String getUnit() {
                            return unit;
                        }

                        public void setUnit(String unit) {
                            this.unit = unit;
                        }

                        public Object getCutModel() {
                            return cutModel;
                        }

                        public void setCutModel(Object cutModel) {
                            this.cutModel = cutModel;
                        }

                        public Object getPriceProcess() {
                            return priceProcess;
                        }

                        public void setPriceProcess(Object priceProcess) {
                            this.priceProcess = priceProcess;
                        }

                        public Object getCraftIdList() {
                            return craftIdList;
                        }

                        public void setCraftIdList(Object craftIdList) {
                            this.craftIdList = craftIdList;
                        }

                        public Object getSelfPaperParts() {
                            return selfPaperParts;
                        }

                        public void setSelfPaperParts(Object selfPaperParts) {
                            this.selfPaperParts = selfPaperParts;
                        }

                        public boolean isCanUploadFile() {
                            return canUploadFile;
                        }

                        public void setCanUploadFile(boolean canUploadFile) {
                            this.canUploadFile = canUploadFile;
                        }

                        public Object getCartPromotionVOList() {
                            return cartPromotionVOList;
                        }

                        public void setCartPromotionVOList(Object cartPromotionVOList) {
                            this.cartPromotionVOList = cartPromotionVOList;
                        }


                    }
                }

                /**
                 * Cart line inside a promotion group. It has the same fields and types as
                 * CartItemVOListBean but points to ChoicePromotionVOBeanX,
                 * CartPromotionVOListBeanX and GiftListBeanXXXXXX. A line here and a line in the
                 * shop's flat list are always separate objects, so editing one leaves the other
                 * unchanged.
                 */
                public static class CartItemVOListBeanX {

                    /**
                     * int with a 0 default. Nothing here checks it against lines in the shop's
                     * flat list.
                     */
                    private int cartId;
                    private int shopId;
                    private int id;
                    private int spuId;
                    private String name;
                    private String imgUrl;
                    private Object designDesc;
                    private Object appendId;
                    /**
                     * Count as text. "5" parses to 5, while an empty string throws
                     * NumberFormatException at the parse.
                     */
                    private String quantity;
                    /**
                     * Primitive flag, false when unset.
                     */
                    private boolean choice;
                    private String goodsType;
                    private boolean haveStock;
                    /**
                     * Reads false both when set false and when never set.
                     */
                    private boolean invalid;
                    private Object collect;
                    private String price;
                    private Object changePrice;
                    private Object changeMum;
                    /**
                     * Primitive flag. It is not tied to changePrice by any code here.
                     */
                    private boolean useChangePrice;
                    private String promotionPrice;
                    private String couponPrice;
                    private String weight;
                    private Object quotePrice;
                    private String store;
                    /**
                     * Typed Object, while shoppingMinimum is a String.
                     */
                    private Object shoppingMaxmum;
                    private String shoppingMinimum;
                    private int freightId;
                    private String attributeOptionNameStr;
                    private Object paperLength;
                    private Object paperWidth;
                    private Object quoteAttrOptionMap;
                    private Object quoteSelfDefineParamMap;
                    /**
                     * Stored text, not computed from price and quantity.
                     */
                    private String totalPrice;
                    /**
                     * int with a 0 default. It is not checked against choicePromotionVO.
                     */
                    private int choicePromId;
                    /**
                     * Null unless set, typed ChoicePromotionVOBeanX.
                     */
                    private ChoicePromotionVOBeanX choicePromotionVO;
                    private Object accessoryVOList;
                    /**
                     * Per-line text, not linked to the Integer list in CartTypesBean.
                     */
                    private String cartType;
                    private boolean overlying;
                    private Object templetId;
                    private String unit;
                    private Object cutModel;
                    private Object priceProcess;
                    private Object craftIdList;
                    private Object selfPaperParts;
                    private boolean canUploadFile;
                    /**
                     * Promotions for this grouped line, typed CartPromotionVOListBeanX.
                     */
                    private List<CartPromotionVOListBeanX> cartPromotionVOList;
                    /**
                     * Gifts for this grouped line, typed GiftListBeanXXXXXX.
                     */
                    private List<GiftListBeanXXXXXX> giftList;

                    public int getCartId() {
                        return cartId;
                    }

                    public void setCartId(int cartId) {
                        this.cartId = cartId;
                    }

                    public int getShopId() {
                        return shopId;
                    }

                    public void setShopId(int shopId) {
                        this.shopId = shopId;
                    }

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public int getSpuId() {
                        return spuId;
                    }

                    public void setSpuId(int spuId) {
                        this.spuId = spuId;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getImgUrl() {
                        return imgUrl;
                    }

                    public void setImgUrl(String imgUrl) {
                        this.imgUrl = imgUrl;
                    }

                    public Object getDesignDesc() {
                        return designDesc;
                    }

                    public void setDesignDesc(Object designDesc) {
                        this.designDesc = designDesc;
                    }

                    public Object getAppendId() {
                        return appendId;
                    }

                    public void setAppendId(Object appendId) {
                        this.appendId = appendId;
                    }

                    public String getQuantity() {
                        return quantity;
                    }

                    /**
                     * Stores the text unchecked. Any string, including null, is accepted.
                     */
                    public void setQuantity(String quantity) {
                        this.quantity = quantity;
                    }

                    /**
                     * Primitive flag, so it uses the is prefix.
                     */
                    public boolean isChoice() {
                        return choice;
                    }

                    public void setChoice(boolean choice) {
                        this.choice = choice;
                    }

                    public String getGoodsType() {
                        return goodsType;
                    }

                    public void setGoodsType(String goodsType) {
                        this.goodsType = goodsType;
                    }

                    public boolean isHaveStock() {
                        return haveStock;
                    }

                    public void setHaveStock(boolean haveStock) {
                        this.haveStock = haveStock;
                    }

                    public boolean isInvalid() {
                        return invalid;
                    }

                    public void setInvalid(boolean invalid) {
                        this.invalid = invalid;
                    }

                    public Object getCollect() {
                        return collect;
                    }

                    public void setCollect(Object collect) {
                        this.collect = collect;
                    }

                    public String getPrice() {
                        return price;
                    }

                    public void setPrice(String price) {
                        this.price = price;
                    }

                    public Object getChangePrice() {
                        return changePrice;
                    }

                    public void setChangePrice(Object changePrice) {
                        this.changePrice = changePrice;
                    }

                    public Object getChangeMum() {
                        return changeMum;
                    }

                    public void setChangeMum(Object changeMum) {
                        this.changeMum = changeMum;
                    }

                    public boolean isUseChangePrice() {
                        return useChangePrice;
                    }

                    public void setUseChangePrice(boolean useChangePrice) {
                        this.useChangePrice = useChangePrice;
                    }

                    public String getPromotionPrice() {
                        return promotionPrice;
                    }

                    public void setPromotionPrice(String promotionPrice) {
                        this.promotionPrice = promotionPrice;
                    }

                    public String getCouponPrice() {
                        return couponPrice;
                    }

                    public void setCouponPrice(String couponPrice) {
                        this.couponPrice = couponPrice;
                    }

                    public String getWeight() {
                        return weight;
                    }

                    public void setWeight(String weight) {
                        this.weight = weight;
                    }

                    public Object getQuotePrice() {
                        return quotePrice;
                    }

                    public void setQuotePrice(Object quotePrice) {
                        this.quotePrice = quotePrice;
                    }

                    public String getStore() {
                        return store;
                    }

                    public void setStore(String store) {
                        this.store = store;
                    }

                    public Object getShoppingMaxmum() {
                        return shoppingMaxmum;
                    }

                    public void setShoppingMaxmum(Object shoppingMaxmum) {
                        this.shoppingMaxmum = shoppingMaxmum;
                    }

                    public String getShoppingMinimum() {
                        return shoppingMinimum;
                    }

                    public void setShoppingMinimum(String shoppingMinimum) {
                        this.shoppingMinimum = shoppingMinimum;
                    }

                    public int getFreightId() {
                        return freightId;
                    }

                    public void setFreightId(int freightId) {
                        this.freightId = freightId;
                    }

                    public String getAttributeOptionNameStr() {
                        return attributeOptionNameStr;
                    }

                    public void setAttributeOptionNameStr(String attributeOptionNameStr) {
                        this.attributeOptionNameStr = attributeOptionNameStr;
                    }

                    public Object getPaperLength() {
                        return paperLength;
                    }

                    public void setPaperLength(Object paperLength) {
                        this.paperLength = paperLength;
                    }

                    public Object getPaperWidth() {
                        return paperWidth;
                    }

                    public void setPaperWidth(Object paperWidth) {
                        this.paperWidth = paperWidth;
                    }

                    public Object getQuoteAttrOptionMap() {
                        return quoteAttrOptionMap;
                    }

                    public void setQuoteAttrOptionMap(Object quoteAttrOptionMap) {
                        this.quoteAttrOptionMap = quoteAttrOptionMap;
                    }

                    public Object getQuoteSelfDefineParamMap() {
                        return quoteSelfDefineParamMap;
                    }

                    public void setQuoteSelfDefineParamMap(Object quoteSelfDefineParamMap) {
                        this.quoteSelfDefineParamMap = quoteSelfDefineParamMap;
                    }

                    /**
                     * Returns the stored text as set.
                     */
                    public String getTotalPrice() {
                        return totalPrice;
                    }

                    public void setTotalPrice(String totalPrice) {
                        this.totalPrice = totalPrice;
                    }

                    public int getChoicePromId() {
                        return choicePromId;
                    }

                    public void setChoicePromId(int choicePromId) {
                        this.choicePromId = choicePromId;
                    }

                    /**
                     * May return null. Test it before use.
                     */
                    public ChoicePromotionVOBeanX getChoicePromotionVO() {
                        return choicePromotionVO;
                    }

                    public void setChoicePromotionVO(ChoicePromotionVOBeanX choicePromotionVO) {
                        this.choicePromotionVO = choicePromotionVO;
                    }

                    public Object getAccessoryVOList() {
                        return accessoryVOList;
                    }

                    public void setAccessoryVOList(Object accessoryVOList) {
                        this.accessoryVOList = accessoryVOList;
                    }

                    public String getCartType() {
                        return cartType;
                    }

                    public void setCartType(String cartType) {
                        this.cartType = cartType;
                    }

                    public boolean isOverlying() {
                        return overlying;
                    }

                    public void setOverlying(boolean overlying) {
                        this.overlying = overlying;
                    }

                    public Object getTempletId() {
                        return templetId;
                    }

                    public void setTempletId(Object templetId) {
                        this.templetId = templetId;
                    }

                    public String getUnit() {
                        return unit;
                    }

                    public void setUnit(String unit) {
                        this.unit = unit;
                    }

                    public Object getCutModel() {
                        return cutModel;
                    }

                    public void setCutModel(Object cutModel) {
                        this.cutModel = cutModel;
                    }

                    public Object getPriceProcess() {
                        return priceProcess;
                    }

                    public void setPriceProcess(Object priceProcess) {
                        this.priceProcess = priceProcess;
                    }

                    public Object getCraftIdList() {
                        return craftIdList;
                    }

                    public void setCraftIdList(Object craftIdList) {
                        this.craftIdList = craftIdList;
                    }

                    public Object getSelfPaperParts() {
                        return selfPaperParts;
                    }

                    public void setSelfPaperParts(Object selfPaperParts) {
                        this.selfPaperParts = selfPaperParts;
                    }

                    public boolean isCanUploadFile() {
                        return canUploadFile;
                    }

                    public void setCanUploadFile(boolean canUploadFile) {
                        this.canUploadFile = canUploadFile;
                    }

                    public List<CartPromotionVOListBeanX> getCartPromotionVOList() {
                        return cartPromotionVOList;
                    }

                    public void setCartPromotionVOList(List<CartPromotionVOListBeanX> cartPromotionVOList) {
                        this.cartPromotionVOList = cartPromotionVOList;
                    }

                    /**
                     * Returns the live list or null.
                     */
                    public List<GiftListBeanXXXXXX> getGiftList() {
                        return giftList;
                    }

                    public void setGiftList(List<GiftListBeanXXXXXX> giftList) {
                        this.giftList = giftList;
                    }

                    /**
                     * Promotion chosen for a grouped line. It has the same fields as the other
                     * promotion classes, with DebarScopeValueBeanXXX and GiftListBeanXXXX nested
                     * inside.
                     */
                    public static class ChoicePromotionVOBeanX {

                        /**
                         * int with a 0 default.
                         */
                        private int promotionId;
                        private String policyType;
                        private String title;
                        private String conditionType;
                        private String conditionParam;
                        /**
                         * Typed Object.
                         */
                        private Object type;
                        private String promResultType;
                        private String resultParam;
                        /**
                         * Defaults to 0. It is separate from useTimes.
                         */
                        private int userTimes;
                        private String debarScope;
                        /**
                         * Field-less class, so its presence is the only signal.
                         */
                        private DebarScopeValueBeanXXX debarScopeValue;
                        private String undesiredCategory;
                        /**
                         * Single String held next to the wildcard removeSkus.
                         */
                        private String undesiredSkus;
                        private int stageType;
                        private boolean specialPartake;
                        private Object level;
                        private String scopeType;
                        /**
                         * Defaults to 0. Nothing here relates it to userTimes.
                         */
                        private int useTimes;
                        /**
                         * Wildcard list. Elements read as Object.
                         */
                        private List<?> removeCategorys;
                        /**
                         * Wildcard list. Elements read as Object.
                         */
                        private List<?> removeSkus;
                        /**
                         * Typed GiftListBeanXXXX list. It is null when unset.
                         */
                        private List<GiftListBeanXXXX> giftList;

                        public int getPromotionId() {
                            return promotionId;
                        }

                        public void setPromotionId(int promotionId) {
                            this.promotionId = promotionId;
                        }

                        public String getPolicyType() {
                            return policyType;
                        }

                        public void setPolicyType(String policyType) {
                            this.policyType = policyType;
                        }

                        public String getTitle() {
                            return title;
                        }

                        public void setTitle(String title) {
                            this.title = title;
                        }

                        public String getConditionType() {
                            return conditionType;
                        }

                        public void setConditionType(String conditionType) {
                            this.conditionType = conditionType;
                        }

                        public String getConditionParam() {
                            return conditionParam;
                        }

                        public void setConditionParam(String conditionParam) {
                            this.conditionParam = conditionParam;
                        }

                        public Object getType() {
                            return type;
                        }

                        public void setType(Object type) {
                            this.type = type;
                        }

                        public String getPromResultType() {
                            return promResultType;
                        }

                        public void setPromResultType(String promResultType) {
                            this.promResultType = promResultType;
                        }

                        public String getResultParam() {
                            return resultParam;
                        }

                        public void setResultParam(String resultParam) {
                            this.resultParam = resultParam;
                        }

                        public int getUserTimes() {
                            return userTimes;
                        }

                        public void setUserTimes(int userTimes) {
                            this.userTimes = userTimes;
                        }

                        public String getDebarScope() {
                            return debarScope;
                        }

                        public void setDebarScope(String debarScope) {
                            this.debarScope = debarScope;
                        }

                        public DebarScopeValueBeanXXX getDebarScopeValue() {
                            return debarScopeValue;
                        }

                        public void setDebarScopeValue(DebarScopeValueBeanXXX debarScopeValue) {
                            this.debarScopeValue = debarScopeValue;
                        }

                        public String getUndesiredCategory() {
                            return undesiredCategory;
                        }

                        public void setUndesiredCategory(String undesiredCategory) {
                            this.undesiredCategory = undesiredCategory;
                        }

                        public String getUndesiredSkus() {
                            return undesiredSkus;
                        }

                        public void setUndesiredSkus(String undesiredSkus) {
                            this.undesiredSkus = undesiredSkus;
                        }

                        public int getStageType() {
                            return stageType;
                        }

                        public void setStageType(int stageType) {
                            this.stageType = stageType;
                        }

                        public boolean isSpecialPartake() {
                            return specialPartake;
                        }

                        public void setSpecialPartake(boolean specialPartake) {
                            this.specialPartake = specialPartake;
                        }

                        public Object getLevel() {
                            return level;
                        }

                        public void setLevel(Object level) {
                            this.level = level;
                        }

                        public String getScopeType() {
                            return scopeType;
                        }

                        public void setScopeType(String scopeType) {
                            this.scopeType = scopeType;
                        }

                        public int getUseTimes() {
                            return useTimes;
                        }

                        public void setUseTimes(int useTimes) {
                            this.useTimes = useTimes;
                        }

                        public List<?> getRemoveCategorys() {
                            return removeCategorys;
                        }

                        public void setRemoveCategorys(List<?> removeCategorys) {
                            this.removeCategorys = removeCategorys;
                        }

                        public List<?> getRemoveSkus() {
                            return removeSkus;
                        }

                        public void setRemoveSkus(List<?> removeSkus) {
                            this.removeSkus = removeSkus;
                        }

                        public List<GiftListBeanXXXX> getGiftList() {
                            return giftList;
                        }

                        public void setGiftList(List<GiftListBeanXXXX> giftList) {
                            this.giftList = giftList;
                        }

                        /**
                         * Holds no fields, so instances carry no values.
                         */
                        public static class DebarScopeValueBeanXXX {
                        }

                        /**
                         * Gift entry under ChoicePromotionVOBeanX, with the same field set as the
                         * other gift classes.
                         */
                        public static class GiftListBeanXXXX {

                            private Object accessoryVOList;
                            /**
                             * Typed Object. It needs a cast before numeric use.
                             */
                            private Object cartId;
                            /**
                             * Untyped Object, so no deeper gift bean exists.
                             */
                            private Object giftList;
                            private int id;
                            private String name;
                            private int spuId;
                            private int shopId;
                            private String imgUrl;
                            private Object designDesc;
                            private Object appendId;
                            /**
                             * Count as text. It is parsed only by callers.
                             */
                            private String quantity;
                            /**
                             * Object rather than boolean.
                             */
                            private Object choice;
                            private String goodsType;
                            private boolean invalid;
                            private boolean haveStock;
                            private Object collect;
                            private String price;
                            private Object changePrice;
                            private Object changeMum;
                            /**
                             * Typed Object.
                             */
                            private Object useChangePrice;
                            private String promotionPrice;
                            private String couponPrice;
                            private String weight;
                            private Object quotePrice;
                            private String store;
                            private Object shoppingMaxmum;
                            private String shoppingMinimum;
                            private int freightId;
                            private String attributeOptionNameStr;
                            private Object paperLength;
                            private Object paperWidth;
                            private Object quoteAttrOptionMap;
                            private Object quoteSelfDefineParamMap;
                            /**
                             * Typed Object rather than String.
                             */
                            private Object totalPrice;
                            /**
                             * Typed Object rather than int.
                             */
                            private Object choicePromId;
                            private Object choicePromotionVO;
                            private Object cartType;
                            /**
                             * Typed Object rather than boolean.
                             */
                            private Object overlying;
                            private Object templetId;
                            private String unit;
                            private Object cutModel;
                            private Object priceProcess;
                            private Object craftIdList;
                            private Object selfPaperParts;
                            private boolean canUploadFile;
                            /**
                             * Typed Object rather than a promotion list.
                             */
                            private Object cartPromotionVOList;

                            public Object getAccessoryVOList() {
                                return accessoryVOList;
                            }

                            public void setAccessoryVOList(Object accessoryVOList) {
                                this.accessoryVOList = accessoryVOList;
                            }

                            public Object getCartId() {
                                return cartId;
                            }

                            public void setCartId(Object cartId) {
                                this.cartId = cartId;
                            }

                            public Object getGiftList() {
                                return giftList;
                            }

                            public void setGiftList(Object giftList) {
                                this.giftList = giftList;
                            }

                            public int getId() {
                                return id;
                            }

                            public void setId(int id) {
                                this.id = id;
                            }

                            public String getName() {
                                return name;
                            }

                            public void setName(String name) {
                                this.name = name;
                            }

                            public int getSpuId() {
                                return spuId;
                            }

                            public void setSpuId(int spuId) {
                                this.spuId = spuId;
                            }

                            public int getShopId() {
                                return shopId;
                            }

                            public void setShopId(int shopId) {
                                this.shopId = shopId;
                            }

                            public String getImgUrl() {
                                return imgUrl;
                            }

                            public void setImgUrl(String imgUrl) {
                                this.imgUrl = imgUrl;
                            }

                            public Object getDesignDesc() {
                                return designDesc;
                            }

                            public void setDesignDesc(Object designDesc) {
                                this.designDesc = designDesc;
                            }

                            public Object getAppendId() {
                                return appendId;
                            }

                            public void setAppendId(Object appendId) {
                                this.appendId = appendId;
                            }

                            public String getQuantity() {
                                return quantity;
                            }

                            public void setQuantity(String quantity) {
                                this.quantity = quantity;
                            }

                            /**
                             * Uses get because the field is Object.
                             */
                            public Object getChoice() {
                                return choice;
                            }

                            public void setChoice(Object choice) {
                                this.choice = choice;
                            }

                            public String getGoodsType() {
                                return goodsType;
                            }

                            public void setGoodsType(String goodsType) {
                                this.goodsType = goodsType;
                            }

                            public boolean isInvalid() {
                                return invalid;
                            }

                            public void setInvalid(boolean invalid) {
                                this.invalid = invalid;
                            }

                            public boolean isHaveStock() {
                                return haveStock;
                            }

                            public void setHaveStock(boolean haveStock) {
                                this.haveStock = haveStock;
                            }

                            public Object getCollect() {
                                return collect;
                            }

                            public void setCollect(Object collect) {
                                this.collect = collect;
                            }

                            public String getPrice() {
                                return price;
                            }

                            public void setPrice(String price) {
                                this.price = price;
                            }

                            public Object getChangePrice() {
                                return changePrice;
                            }

                            public void setChangePrice(Object changePrice) {
                                this.changePrice = changePrice;
                            }

                            public Object getChangeMum() {
                                return changeMum;
                            }

                            public void setChangeMum(Object changeMum) {
                                this.changeMum = changeMum;
                            }

                            public Object getUseChangePrice() {
                                return useChangePrice;
                            }

                            public void setUseChangePrice(Object useChangePrice) {
                                this.useChangePrice = useChangePrice;
                            }

                            public String getPromotionPrice() {
                                return promotionPrice;
                            }

                            public void setPromotionPrice(String promotionPrice) {
                                this.promotionPrice = promotionPrice;
                            }

                            public String getCouponPrice() {
                                return couponPrice;
                            }

                            public void setCouponPrice(String couponPrice) {
                                this.couponPrice = couponPrice;
                            }

                            public String getWeight() {
                                return weight;
                            }

                            public void setWeight(String weight) {
                                this.weight = weight;
                            }

                            public Object getQuotePrice() {
                                return quotePrice;
                            }

                            public void setQuotePrice(Object quotePrice) {
                                this.quotePrice = quotePrice;
                            }

                            public String getStore() {
                                return store;
                            }

                            public void setStore(String store) {
                                this.store = store;
                            }

                            public Object getShoppingMaxmum() {
                                return shoppingMaxmum;
                            }

                            public void setShoppingMaxmum(Object shoppingMaxmum) {
                                this.shoppingMaxmum = shoppingMaxmum;
                            }

                            public String getShoppingMinimum() {
                                return shoppingMinimum;
                            }

                            public void setShoppingMinimum(String shoppingMinimum) {
                                this.shoppingMinimum = shoppingMinimum;
                            }

                            public int getFreightId() {
                                return freightId;
                            }

                            public void setFreightId(int freightId) {
                                this.freightId = freightId;
                            }

                            public String getAttributeOptionNameStr() {
                                return attributeOptionNameStr;
                            }

                            public void setAttributeOptionNameStr(String attributeOptionNameStr) {
                                this.attributeOptionNameStr = attributeOptionNameStr;
                            }

                            public Object getPaperLength() {
                                return paperLength;
                            }

                            public void setPaperLength(Object paperLength) {
                                this.paperLength = paperLength;
                            }

                            public Object getPaperWidth() {
                                return paperWidth;
                            }

                            public void setPaperWidth(Object paperWidth) {
                                this.paperWidth = paperWidth;
                            }

                            public Object getQuoteAttrOptionMap() {
                                return quoteAttrOptionMap;
                            }

                            public void setQuoteAttrOptionMap(Object quoteAttrOptionMap) {
                                this.quoteAttrOptionMap = quoteAttrOptionMap;
                            }

                            public Object getQuoteSelfDefineParamMap() {
                                return quoteSelfDefineParamMap;
                            }

                            public void setQuoteSelfDefineParamMap(Object quoteSelfDefineParamMap) {
                                this.quoteSelfDefineParamMap = quoteSelfDefineParamMap;
                            }

                            /**
                             * Returns Object, with no conversion.
                             */
                            public Object getTotalPrice() {
                                return totalPrice;
                            }

                            public void setTotalPrice(Object totalPrice) {
                                this.totalPrice = totalPrice;
                            }

                            public Object getChoicePromId() {
                                return choicePromId;
                            }

                            public void setChoicePromId(Object choicePromId) {
                                this.choicePromId = choicePromId;
                            }

                            public Object getChoicePromotionVO() {
                                return choicePromotionVO;
                            }

                            public void setChoicePromotionVO(Object choicePromotionVO) {
                                this.choicePromotionVO = choicePromotionVO;
                            }

                            public Object getCartType() {
                                return cartType;
                            }

                            public void setCartType(Object cartType) {
                                this.cartType = cartType;
                            }

                            public Object getOverlying() {
                                return overlying;
                            }

                            public void setOverlying(Object overlying) {
                                this.overlying = overlying;
                            }

                            public Object getTempletId() {
                                return templetId;
                            }

                            public void setTempletId(Object templetId) {
                                this.templetId = templetId;
                            }

                            public String getUnit() {
                                return unit;
                            }

                            public void setUnit(String unit) {
                                this.unit = unit;
                            }

                            public Object getCutModel() {
                                return cutModel;
                            }

                            public void setCutModel(Object cutModel) {
                                this.cutModel = cutModel;
                            }

                            public Object getPriceProcess() {
                                return priceProcess;
                            }

                            public void setPriceProcess(Object priceProcess) {
                                this.priceProcess = priceProcess;
                            }

                            public Object getCraftIdList() {
                                return craftIdList;
                            }

                            public void setCraftIdList(Object craftIdList) {
                                this.craftIdList = craftIdList;
                            }

                            public Object getSelfPaperParts() {
                                return selfPaperParts;
                            }

                            public void setSelfPaperParts(Object selfPaperParts) {
                                this.selfPaperParts = selfPaperParts;
                            }

                            public boolean isCanUploadFile() {
                                return canUploadFile;
                            }

                            public void setCanUploadFile(boolean canUploadFile) {
                                this.canUploadFile = canUploadFile;
                            }

                            public Object getCartPromotionVOList() {
                                return cartPromotionVOList;
                            }

                            public void setCartPromotionVOList(Object cartPromotionVOList) {
                                this.cartPromotionVOList = cartPromotionVOList;
                            }
                        }
                    }

                    /**
                     * One of the promotions listed on a grouped line. It has the same fields as
                     * CartPromotionVOListBean, with DebarScopeValueBeanXXXX and GiftListBeanXXXXX
                     * as its nested classes.
                     */
                    public static class CartPromotionVOListBeanX {

                        /**
                         * int with a 0 default. No lookup against choicePromId happens here.
                         */
                        private int promotionId;
                        private String policyType;
                        private String title;
                        private String conditionType;
                        private String conditionParam;
                        /**
                         * Typed Object.
                         */
                        private Object type;
                        private String promResultType;
                        private String resultParam;
                        /**
                         * Defaults to 0, kept apart from useTimes.
                         */
                        private int userTimes;
                        private String debarScope;
                        /**
                         * Field-less class. Only null versus present means anything.
                         */
                        private DebarScopeValueBeanXXXX debarScopeValue;
                        private String undesiredCategory;
                        /**
                         * Single String beside the wildcard removeSkus list.
                         */
                        private String undesiredSkus;
                        private int stageType;
                        private boolean specialPartake;
                        private Object level;
                        private String scopeType;
                        /**
                         * Another int, 0 by default, unrelated in code to userTimes.
                         */
                        private int useTimes;
                        /**
                         * Wildcard list, read as Object.
                         */
                        private List<?> removeCategorys;
                        /**
                         * Wildcard list, read as Object.
                         */
                        private List<?> removeSkus;
                        /**
                         * Gifts typed GiftListBeanXXXXX, null when unset.
                         */
                        private List<GiftListBeanXXXXX> giftList;

                        public int getPromotionId() {
                            return promotionId;
                        }

                        public void setPromotionId(int promotionId) {
                            this.promotionId = promotionId;
                        }

                        public String getPolicyType() {
                            return policyType;
                        }

                        public void setPolicyType(String policyType) {
                            this.policyType = policyType;
                        }

                        public String getTitle() {
                            return title;
                        }

                        public void setTitle(String title) {
                            this.title = title;
                        }

                        public String getConditionType() {
                            return conditionType;
                        }

                        public void setConditionType(String conditionType) {
                            this.conditionType = conditionType;
                        }

                        public String getConditionParam() {
                            return conditionParam;
                        }

                        public void setConditionParam(String conditionParam) {
                            this.conditionParam = conditionParam;
                        }

                        public Object getType() {
                            return type;
                        }

                        public void setType(Object type) {
                            this.type = type;
                        }

                        public String getPromResultType() {
                            return promResultType;
                        }

                        public void setPromResultType(String promResultType) {
                            this.promResultType = promResultType;
                        }

                        public String getResultParam() {
                            return resultParam;
                        }

                        public void setResultParam(String resultParam) {
                            this.resultParam = resultParam;
                        }

                        public int getUserTimes() {
                            return userTimes;
                        }

                        public void setUserTimes(int userTimes) {
                            this.userTimes = userTimes;
                        }

                        public String getDebarScope() {
                            return debarScope;
                        }

                        public void setDebarScope(String debarScope) {
                            this.debarScope = debarScope;
                        }

                        public DebarScopeValueBeanXXXX getDebarScopeValue() {
                            return debarScopeValue;
                        }

                        public void setDebarScopeValue(DebarScopeValueBeanXXXX debarScopeValue) {
                            this.debarScopeValue = debarScopeValue;
                        }

                        public String getUndesiredCategory() {
                            return undesiredCategory;
                        }

                        public void setUndesiredCategory(String undesiredCategory) {
                            this.undesiredCategory = undesiredCategory;
                        }

                        public String getUndesiredSkus() {
                            return undesiredSkus;
                        }

                        public void setUndesiredSkus(String undesiredSkus) {
                            this.undesiredSkus = undesiredSkus;
                        }

                        public int getStageType() {
                            return stageType;
                        }

                        public void setStageType(int stageType) {
                            this.stageType = stageType;
                        }

                        public boolean isSpecialPartake() {
                            return specialPartake;
                        }

                        public void setSpecialPartake(boolean specialPartake) {
                            this.specialPartake = specialPartake;
                        }

                        public Object getLevel() {
                            return level;
                        }

                        public void setLevel(Object level) {
                            this.level = level;
                        }

                        public String getScopeType() {
                            return scopeType;
                        }

                        public void setScopeType(String scopeType) {
                            this.scopeType = scopeType;
                        }

                        public int getUseTimes() {
                            return useTimes;
                        }

                        public void setUseTimes(int useTimes) {
                            this.useTimes = useTimes;
                        }

                        public List<?> getRemoveCategorys() {
                            return removeCategorys;
                        }

                        public void setRemoveCategorys(List<?> removeCategorys) {
                            this.removeCategorys = removeCategorys;
                        }

                        public List<?> getRemoveSkus() {
                            return removeSkus;
                        }

                        public void setRemoveSkus(List<?> removeSkus) {
                            this.removeSkus = removeSkus;
                        }

                        public List<GiftListBeanXXXXX> getGiftList() {
                            return giftList;
                        }

                        public void setGiftList(List<GiftListBeanXXXXX> giftList) {
                            this.giftList = giftList;
                        }

                        /**
                         * Empty class. An instance stores nothing.
                         */
                        public static class DebarScopeValueBeanXXXX {
                        }

                        /**
                         * Gift entry under CartPromotionVOListBeanX, with the same field set as
                         * the other gift classes.
                         */
                        public static class GiftListBeanXXXXX {

                            private Object accessoryVOList;
                            /**
                             * Typed Object rather than int.
                             */
                            private Object cartId;
                            /**
                             * Untyped Object, where the typed gift chain ends.
                             */
                            private Object giftList;
                            private int id;
                            private String name;
                            private int spuId;
                            private int shopId;
                            private String imgUrl;
                            private Object designDesc;
                            private Object appendId;
                            /**
                             * Count as text, to be parsed before arithmetic.
                             */
                            private String quantity;
                            /**
                             * Object rather than boolean, so it may be null.
                             */
                            private Object choice;
                            private String goodsType;
                            private boolean invalid;
                            private boolean haveStock;
                            private Object collect;
                            private String price;
                            private Object changePrice;
                            private Object changeMum;
                            /**
                             * Typed Object.
                             */
                            private Object useChangePrice;
                            private String promotionPrice;
                            private String couponPrice;
                            private String weight;
                            private Object quotePrice;
                            private String store;
                            private Object shoppingMaxmum;
                            private String shoppingMinimum;
                            private int freightId;
                            private String attributeOptionNameStr;
                            private Object paperLength;
                            private Object paperWidth;
                            private Object quoteAttrOptionMap;
                            private Object quoteSelfDefineParamMap;
                            /**
                             * Typed Object rather than a String amount.
                             */
                            private Object totalPrice;
                            private Object choicePromId;
                            private Object choicePromotionVO;
                            private Object cartType;
                            /**
                             * Typed Object rather than boolean.
                             */
                            private Object overlying;
                            private Object templetId;
                            private String unit;
                            private Object cutModel;
                            private Object priceProcess;
                            private Object craftIdList;
                            private Object selfPaperParts;
                            private boolean canUploadFile;
                            /**
                             * Typed Object rather than a list.
                             */
                            private Object cartPromotionVOList;

                            public Object getAccessoryVOList() {
                                return accessoryVOList;
                            }

                            public void setAccessoryVOList(Object accessoryVOList) {
                                this.accessoryVOList = accessoryVOList;
                            }

                            public Object getCartId() {
                                return cartId;
                            }

                            public void setCartId(Object cartId) {
                                this.cartId = cartId;
                            }

                            public Object getGiftList() {
                                return giftList;
                            }

                            public void setGiftList(Object giftList) {
                                this.giftList = giftList;
                            }

                            public int getId() {
                                return id;
                            }

                            public void setId(int id) {
                                this.id = id;
                            }

                            public String getName() {
                                return name;
                            }

                            public void setName(String name) {
                                this.name = name;
                            }

                            public int getSpuId() {
                                return spuId;
                            }

                            public void setSpuId(int spuId) {
                                this.spuId = spuId;
                            }

                            public int getShopId() {
                                return shopId;
                            }

                            public void setShopId(int shopId) {
                                this.shopId = shopId;
                            }

                            public String getImgUrl() {
                                return imgUrl;
                            }

                            public void setImgUrl(String imgUrl) {
                                this.imgUrl = imgUrl;
                            }

                            public Object getDesignDesc() {
                                return designDesc;
                            }

                            public void setDesignDesc(Object designDesc) {
                                this.designDesc = designDesc;
                            }

                            public Object getAppendId() {
                                return appendId;
                            }

                            public void setAppendId(Object appendId) {
                                this.appendId = appendId;
                            }

                            public String getQuantity() {
                                return quantity;
                            }

                            public void setQuantity(String quantity) {
                                this.quantity = quantity;
                            }

                            /**
                             * Object-typed, so read with get.
                             */
                            public Object getChoice() {
                                return choice;
                            }

                            public void setChoice(Object choice) {
                                this.choice = choice;
                            }

                            public String getGoodsType() {
                                return goodsType;
                            }

                            public void setGoodsType(String goodsType) {
                                this.goodsType = goodsType;
                            }

                            public boolean isInvalid() {
                                return invalid;
                            }

                            public void setInvalid(boolean invalid) {
                                this.invalid = invalid;
                            }

                            public boolean isHaveStock() {
                                return haveStock;
                            }

                            public void setHaveStock(boolean haveStock) {
                                this.haveStock = haveStock;
                            }

                            public Object getCollect() {
                                return collect;
                            }

                            public void setCollect(Object collect) {
                                this.collect = collect;
                            }

                            public String getPrice() {
                                return price;
                            }

                            public void setPrice(String price) {
                                this.price = price;
                            }

                            public Object getChangePrice() {
                                return changePrice;
                            }

                            public void setChangePrice(Object changePrice) {
                                this.changePrice = changePrice;
                            }

                            public Object getChangeMum() {
                                return changeMum;
                            }

                            public void setChangeMum(Object changeMum) {
                                this.changeMum = changeMum;
                            }

                            public Object getUseChangePrice() {
                                return useChangePrice;
                            }

                            public void setUseChangePrice(Object useChangePrice) {
                                this.useChangePrice = useChangePrice;
                            }

                            public String getPromotionPrice() {
                                return promotionPrice;
                            }

                            public void setPromotionPrice(String promotionPrice) {
                                this.promotionPrice = promotionPrice;
                            }

                            public String getCouponPrice() {
                                return couponPrice;
                            }

                            public void setCouponPrice(String couponPrice) {
                                this.couponPrice = couponPrice;
                            }

                            public String getWeight() {
                                return weight;
                            }

                            public void setWeight(String weight) {
                                this.weight = weight;
                            }

                            public Object getQuotePrice() {
                                return quotePrice;
                            }

                            public void setQuotePrice(Object quotePrice) {
                                this.quotePrice = quotePrice;
                            }

                            public String getStore() {
                                return store;
                            }

                            public void setStore(String store) {
                                this.store = store;
                            }

                            public Object getShoppingMaxmum() {
                                return shoppingMaxmum;
                            }

                            public void setShoppingMaxmum(Object shoppingMaxmum) {
                                this.shoppingMaxmum = shoppingMaxmum;
                            }

                            public String getShoppingMinimum() {
                                return shoppingMinimum;
                            }

                            public void setShoppingMinimum(String shoppingMinimum) {
                                this.shoppingMinimum = shoppingMinimum;
                            }

                            public int getFreightId() {
                                return freightId;
                            }

                            public void setFreightId(int freightId) {
                                this.freightId = freightId;
                            }

                            public String getAttributeOptionNameStr() {
                                return attributeOptionNameStr;
                            }

                            public void setAttributeOptionNameStr(String attributeOptionNameStr) {
                                this.attributeOptionNameStr = attributeOptionNameStr;
                            }

                            public Object getPaperLength() {
                                return paperLength;
                            }

                            public void setPaperLength(Object paperLength) {
                                this.paperLength = paperLength;
                            }

                            public Object getPaperWidth() {
                                return paperWidth;
                            }

                            public void setPaperWidth(Object paperWidth) {
                                this.paperWidth = paperWidth;
                            }

                            public Object getQuoteAttrOptionMap() {
                                return quoteAttrOptionMap;
                            }

                            public void setQuoteAttrOptionMap(Object quoteAttrOptionMap) {
                                this.quoteAttrOptionMap = quoteAttrOptionMap;
                            }

                            public Object getQuoteSelfDefineParamMap() {
                                return quoteSelfDefineParamMap;
                            }

                            public void setQuoteSelfDefineParamMap(Object quoteSelfDefineParamMap) {
                                this.quoteSelfDefineParamMap = quoteSelfDefineParamMap;
                            }

                            /**
                             * Returns Object unchanged.
                             */
                            public Object getTotalPrice() {
                                return totalPrice;
                            }

                            public void setTotalPrice(Object totalPrice) {
                                this.totalPrice = totalPrice;
                            }

                            public Object getChoicePromId() {
                                return choicePromId;
                            }

                            public void setChoicePromId(Object choicePromId) {
                                this.choicePromId = choicePromId;
                            }

                            public Object getChoicePromotionVO() {
                                return choicePromotionVO;
                            }

                            public void setChoicePromotionVO(Object choicePromotionVO) {
                                this.choicePromotionVO = choicePromotionVO;
                            }

                            public Object getCartType() {
                                return cartType;
                            }

                            public void setCartType(Object cartType) {
                                this.cartType = cartType;
                            }

                            public Object getOverlying() {
                                return overlying;
                            }

                            public void setOverlying(Object overlying) {
                                this.overlying = overlying;
                            }

                            public Object getTempletId() {
                                return templetId;
                            }

                            public void setTempletId(Object templetId) {
                                this.templetId = templetId;
                            }

                            public String getUnit() {
                                return unit;
                            }

                            public void setUnit(String unit) {
                                this.unit = unit;
                            }

                            public Object getCutModel() {
                                return cutModel;
                            }

                            public void setCutModel(Object cutModel) {
                                this.cutModel = cutModel;
                            }

                            public Object getPriceProcess() {
                                return priceProcess;
                            }

                            public void setPriceProcess(Object priceProcess) {
                                this.priceProcess = priceProcess;
                            }

                            public Object getCraftIdList() {
                                return craftIdList;
                            }

                            public void setCraftIdList(Object craftIdList) {
                                this.craftIdList = craftIdList;
                            }

                            public Object getSelfPaperParts() {
                                return selfPaperParts;
                            }

                            public void setSelfPaperParts(Object selfPaperParts) {
                                this.selfPaperParts = selfPaperParts;
                            }

                            public boolean isCanUploadFile() {
                                return canUploadFile;
                            }

                            public void setCanUploadFile(boolean canUploadFile) {
                                this.canUploadFile = canUploadFile;
                            }

                            public Object getCartPromotionVOList() {
                                return cartPromotionVOList;
                            }

                            public void setCartPromotionVOList(Object cartPromotionVOList) {
                                this.cartPromotionVOList = cartPromotionVOList;
                            }
                        }
                    }

                    /**
                     * Gift entry of CartItemVOListBeanX.giftList. Like GiftListBeanXX, which
                     * serves the same role under CartItemVOListBean, its invalid flag binds to the
                     * plain key "invalid".
                     */
                    public static class GiftListBeanXXXXXX {

                        private Object accessoryVOList;
                        /**
                         * Typed Object, unlike the int cartId on CartItemVOListBeanX.
                         */
                        private Object cartId;
                        /**
                         * Untyped Object, so gifts below this one have no bean class.
                         */
                        private Object giftList;
                        private int id;
                        private String name;
                        private int spuId;
                        private int shopId;
                        private String imgUrl;
                        private Object designDesc;
                        private Object appendId;
                        /**
                         * Count as text. Parse it before arithmetic.
                         */
                        private String quantity;
                        /**
                         * Object rather than boolean, so code reading a grouped line and its gift
                         * uses isChoice on one and getChoice on the other.
                         */
                        private Object choice;
                        private String goodsType;
                        private boolean invalid;
                        private boolean haveStock;
                        private Object collect;
                        private String price;
                        private Object changePrice;
                        private Object changeMum;
                        /**
                         * Typed Object, where the grouped line has a primitive boolean.
                         */
                        private Object useChangePrice;
                        private String promotionPrice;
                        private String couponPrice;
                        private String weight;
                        private Object quotePrice;
                        private String store;
                        private Object shoppingMaxmum;
                        private String shoppingMinimum;
                        private int freightId;
                        private String attributeOptionNameStr;
                        private Object paperLength;
                        private Object paperWidth;
                        private Object quoteAttrOptionMap;
                        private Object quoteSelfDefineParamMap;
                        /**
                         * Typed Object, where the grouped line has a String.
                         */
                        private Object totalPrice;
                        /**
                         * Typed Object, where the grouped line has an int.
                         */
                        private Object choicePromId;
                        private Object choicePromotionVO;
                        private Object cartType;
                        /**
                         * Typed Object rather than boolean.
                         */
                        private Object overlying;
                        private Object templetId;
                        private String unit;
                        private Object cutModel;
                        private Object priceProcess;
                        private Object craftIdList;
                        private Object selfPaperParts;
                        private boolean canUploadFile;
                        /**
                         * Typed Object rather than a list of promotion beans.
                         */
                        private Object cartPromotionVOList;

                        public Object getAccessoryVOList() {
                            return accessoryVOList;
                        }

                        public void setAccessoryVOList(Object accessoryVOList) {
                            this.accessoryVOList = accessoryVOList;
                        }

                        public Object getCartId() {
                            return cartId;
                        }

                        public void setCartId(Object cartId) {
                            this.cartId = cartId;
                        }

                        public Object getGiftList() {
                            return giftList;
                        }

                        public void setGiftList(Object giftList) {
                            this.giftList = giftList;
                        }

                        public int getId() {
                            return id;
                        }

                        public void setId(int id) {
                            this.id = id;
                        }

                        public String getName() {
                            return name;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }

                        public int getSpuId() {
                            return spuId;
                        }

                        public void setSpuId(int spuId) {
                            this.spuId = spuId;
                        }

                        public int getShopId() {
                            return shopId;
                        }

                        public void setShopId(int shopId) {
                            this.shopId = shopId;
                        }

                        public String getImgUrl() {
                            return imgUrl;
                        }

                        public void setImgUrl(String imgUrl) {
                            this.imgUrl = imgUrl;
                        }

                        public Object getDesignDesc() {
                            return designDesc;
                        }

                        public void setDesignDesc(Object designDesc) {
                            this.designDesc = designDesc;
                        }

                        public Object getAppendId() {
                            return appendId;
                        }

                        public void setAppendId(Object appendId) {
                            this.appendId = appendId;
                        }

                        public String getQuantity() {
                            return quantity;
                        }

                        public void setQuantity(String quantity) {
                            this.quantity = quantity;
                        }

                        /**
                         * Returns Object, which may be null.
                         */
                        public Object getChoice() {
                            return choice;
                        }

                        public void setChoice(Object choice) {
                            this.choice = choice;
                        }

                        public String getGoodsType() {
                            return goodsType;
                        }

                        public void setGoodsType(String goodsType) {
                            this.goodsType = goodsType;
                        }

                        public boolean isInvalid() {
                            return invalid;
                        }

                        public void setInvalid(boolean invalid) {
                            this.invalid = invalid;
                        }

                        public boolean isHaveStock() {
                            return haveStock;
                        }

                        public void setHaveStock(boolean haveStock) {
                            this.haveStock = haveStock;
                        }

                        public Object getCollect() {
                            return collect;
                        }

                        public void setCollect(Object collect) {
                            this.collect = collect;
                        }

                        public String getPrice() {
                            return price;
                        }

                        public void setPrice(String price) {
                            this.price = price;
                        }

                        public Object getChangePrice() {
                            return changePrice;
                        }

                        public void setChangePrice(Object changePrice) {
                            this.changePrice = changePrice;
                        }

                        public Object getChangeMum() {
                            return changeMum;
                        }

                        public void setChangeMum(Object changeMum) {
                            this.changeMum = changeMum;
                        }

                        public Object getUseChangePrice() {
                            return useChangePrice;
                        }

                        public void setUseChangePrice(Object useChangePrice) {
                            this.useChangePrice = useChangePrice;
                        }

                        public String getPromotionPrice() {
                            return promotionPrice;
                        }

                        public void setPromotionPrice(String promotionPrice) {
                            this.promotionPrice = promotionPrice;
                        }

                        public String getCouponPrice() {
                            return couponPrice;
                        }

                        public void setCouponPrice(String couponPrice) {
                            this.couponPrice = couponPrice;
                        }

                        public String getWeight() {
                            return weight;
                        }

                        public void setWeight(String weight) {
                            this.weight = weight;
                        }

                        public Object getQuotePrice() {
                            return quotePrice;
                        }

                        public void setQuotePrice(Object quotePrice) {
                            this.quotePrice = quotePrice;
                        }

                        public String getStore() {
                            return store;
                        }

                        public void setStore(String store) {
                            this.store = store;
                        }

                        public Object getShoppingMaxmum() {
                            return shoppingMaxmum;
                        }

                        public void setShoppingMaxmum(Object shoppingMaxmum) {
                            this.shoppingMaxmum = shoppingMaxmum;
                        }

                        public String getShoppingMinimum() {
                            return shoppingMinimum;
                        }

                        public void setShoppingMinimum(String shoppingMinimum) {
                            this.shoppingMinimum = shoppingMinimum;
                        }

                        public int getFreightId() {
                            return freightId;
                        }

                        public void setFreightId(int freightId) {
                            this.freightId = freightId;
                        }

                        public String getAttributeOptionNameStr() {
                            return attributeOptionNameStr;
                        }

                        public void setAttributeOptionNameStr(String attributeOptionNameStr) {
                            this.attributeOptionNameStr = attributeOptionNameStr;
                        }

                        public Object getPaperLength() {
                            return paperLength;
                        }

                        public void setPaperLength(Object paperLength) {
                            this.paperLength = paperLength;
                        }

                        public Object getPaperWidth() {
                            return paperWidth;
                        }

                        public void setPaperWidth(Object paperWidth) {
                            this.paperWidth = paperWidth;
                        }

                        public Object getQuoteAttrOptionMap() {
                            return quoteAttrOptionMap;
                        }

                        public void setQuoteAttrOptionMap(Object quoteAttrOptionMap) {
                            this.quoteAttrOptionMap = quoteAttrOptionMap;
                        }

                        public Object getQuoteSelfDefineParamMap() {
                            return quoteSelfDefineParamMap;
                        }

                        public void setQuoteSelfDefineParamMap(Object quoteSelfDefineParamMap) {
                            this.quoteSelfDefineParamMap = quoteSelfDefineParamMap;
                        }

                        /**
                         * Returns Object. Check its type before formatting it as an amount.
                         */
                        public Object getTotalPrice() {
                            return totalPrice;
                        }

                        public void setTotalPrice(Object totalPrice) {
                            this.totalPrice = totalPrice;
                        }

                        public Object getChoicePromId() {
                            return choicePromId;
                        }

                        public void setChoicePromId(Object choicePromId) {
                            this.choicePromId = choicePromId;
                        }

                        public Object getChoicePromotionVO() {
                            return choicePromotionVO;
                        }

                        public void setChoicePromotionVO(Object choicePromotionVO) {
                            this.choicePromotionVO = choicePromotionVO;
                        }

                        public Object getCartType() {
                            return cartType;
                        }

                        public void setCartType(Object cartType) {
                            this.cartType = cartType;
                        }

                        public Object getOverlying() {
                            return overlying;
                        }

                        public void setOverlying(Object overlying) {
                            this.overlying = overlying;
                        }

                        public Object getTempletId() {
                            return templetId;
                        }

                        public void setTempletId(Object templetId) {
                            this.templetId = templetId;
                        }

                        public String getUnit() {
                            return unit;
                        }

                        public void setUnit(String unit) {
                            this.unit = unit;
                        }

                        public Object getCutModel() {
                            return cutModel;
                        }

                        public void setCutModel(Object cutModel) {
                            this.cutModel = cutModel;
                        }

                        public Object getPriceProcess() {
                            return priceProcess;
                        }

                        public void setPriceProcess(Object priceProcess) {
                            this.priceProcess = priceProcess;
                        }

                        public Object getCraftIdList() {
                            return craftIdList;
                        }

                        public void setCraftIdList(Object craftIdList) {
                            this.craftIdList = craftIdList;
                        }

                        public Object getSelfPaperParts() {
                            return selfPaperParts;
                        }

                        public void setSelfPaperParts(Object selfPaperParts) {
                            this.selfPaperParts = selfPaperParts;
                        }

                        public boolean isCanUploadFile() {
                            return canUploadFile;
                        }

                        public void setCanUploadFile(boolean canUploadFile) {
                            this.canUploadFile = canUploadFile;
                        }

                        /**
                         * Returns Object, not a typed list, so check its runtime type before
                         * iterating.
                         */
                        public Object getCartPromotionVOList() {
                            return cartPromotionVOList;
                        }

                        public void setCartPromotionVOList(Object cartPromotionVOList) {
                            this.cartPromotionVOList = cartPromotionVOList;
                        }
                    }
                }
            }
        }
    }
}
