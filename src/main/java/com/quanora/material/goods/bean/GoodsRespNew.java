/*
 * Holds one response record as a tree of mutable beans: a status code, a message and a DataBean
 * payload that branches into price, promotion, seller, description, factory-quote and
 * part-attribute beans. Values go in through setters and come out through getters. getMinBuy and
 * getBuyCount pass their stored strings through CartUtil.formartNum on every read, and three of
 * the attribute classes override toString to print their whole subtree. No method checks or links
 * values, so related fields, such as the three productId copies, agree only if the code filling
 * the tree makes them agree.
 */
package com.quanora.material.goods.bean;

import com.quanora.material.goods.util.CartUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Outer envelope with three independent fields. No constructor is declared, so the implicit
 * no-argument one leaves every field at its default until a setter runs.
 */
public class GoodsRespNew {

    /**
     * As a primitive int this reads 0 when never set, so an unset code cannot be told apart from
     * an explicit 0.
     */
    private int code;
    /**
     * Null until setData is called. Callers must check it before reaching into the nested beans,
     * or the first chained getter call throws NullPointerException.
     */
    private DataBean data;
    /**
     * Null by default. Nothing here ties its content to the value of code.
     */
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Stores the reference itself, so later changes made through the caller's DataBean are visible
     * through getData.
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
     * Product-level payload. Its primitive fields default to 0, 0.0 or false, and its object
     * fields, including every nested bean and collection, default to null. There are no checks, so
     * any mix of values can be stored.
     */
    public static class DataBean {

        /**
         * Like the other nested bean fields below, it stays null until its setter is called with a
         * bean.
         */
        private BasePriceDetailBean basePriceDetail;
        private boolean collect;
        private int collectCount;
        /**
         * Like freightTemplateId beside it, this is a plain int that reads 0 when unset. No code
         * in this class looks either value up or validates it.
         */
        private int areaId;
        private int freightTemplateId;
        private GoodsInfoDetailBean goodsInfoDetail;
        private PromotionDetailBean promotionDetail;
        private SellerDetailBean sellerDetail;
        private int spu;
        /**
         * Separate from sellerDetail.productId and basePriceDetail.productId. Nothing here copies
         * one into another, so they can differ.
         */
        private int productId;
        private String spuName;
        /**
         * Kept exactly as set. The getter formats it on the way out, so the raw string is only
         * reachable through the field itself.
         */
        private String buyCount;
        /**
         * A double, while minBuy, buyCount and totalBuyCount are Strings, so comparing stock
         * against a buy count needs a conversion by the caller.
         */
        private double store;
        /**
         * Stored raw, like buyCount, and formatted by CartUtil.formartNum only when read.
         */
        private String minBuy;
        private String unit;
        /**
         * Unlike buyCount and minBuy, this one is returned without going through
         * CartUtil.formartNum.
         */
        private String totalBuyCount;
        /**
         * The field name already begins with "is", so its accessors are isIsNoStoreSell and
         * setIsNoStoreSell. Bean introspection drops the "is" from the getter and exposes the
         * property as "isNoStoreSell", which matches the field name.
         */
        private boolean isNoStoreSell;
        /**
         * A String rather than a boolean. Whatever values it takes are not interpreted anywhere in
         * this class.
         */
        private String marketable;
        private double weight;
        private String quoteCategoryType;
        private String quoteProcess;
        private FactoryQuoteInfoBean factoryQuoteInfo;
        private String quoteProductDetail;
        /**
         * Only a stored flag. No getter here reads it to change how store, minBuy or buyCount are
         * returned.
         */
        private boolean quantityDecimal;
        private String goodsType;
        /**
         * Null until set. Each element describes one part and carries its own nested attribute and
         * option lists.
         */
        private List<PartAttrOptionListBean> partAttrOptionList;
        /**
         * The keys are boxed Integers. With m.put(1, "a"), m.get(1) autoboxes 1 to Integer and
         * finds "a", but m.get(1L) boxes to Long, is never equal to an Integer key, and returns
         * null.
         */
        private Map<Integer, String> categoryMap;

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public boolean isQuantityDecimal() {
            return quantityDecimal;
        }

        public void setQuantityDecimal(boolean quantityDecimal) {
            this.quantityDecimal = quantityDecimal;
        }

        public int getAreaId() {
            return areaId;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }

        public int getFreightTemplateId() {
            return freightTemplateId;
        }

        public void setFreightTemplateId(int freightTemplateId) {
            this.freightTemplateId = freightTemplateId;
        }

        public boolean isCollect() {
            return collect;
        }

        public void setCollect(boolean collect) {
            this.collect = collect;
        }

        /**
         * Returns the raw flag. The doubled "Is" follows from the field name and is the spelling
         * that introspection resolves back to "isNoStoreSell".
         */
        public boolean isIsNoStoreSell() {
            return isNoStoreSell;
        }

        public void setIsNoStoreSell(boolean isNoStoreSell) {
            this.isNoStoreSell = isNoStoreSell;
        }

        public double getStore() {
            return store;
        }

        public void setStore(double store) {
            this.store = store;
        }

        /**
         * Returns CartUtil.formartNum(minBuy) rather than the field, so setMinBuy("x") followed by
         * getMinBuy() yields whatever formartNum returns for "x", not necessarily "x". The result
         * for a null minBuy is likewise decided by formartNum.
         */
        public String getMinBuy() {
            return CartUtil.formartNum(minBuy);
        }

        /**
         * Stores the value untouched. Formatting happens at read time, so every call to getMinBuy
         * repeats the formartNum call.
         */
        public void setMinBuy(String minBuy) {
            this.minBuy = minBuy;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public double getWeight() {
            return weight;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }

        /**
         * Same read-time path as getMinBuy: the stored buyCount goes through CartUtil.formartNum
         * on each call, and the raw string is never returned.
         */
        public String getBuyCount() {
            return CartUtil.formartNum(buyCount);
        }

        /**
         * Stores the unformatted string. A setter-then-getter round trip can therefore change the
         * text.
         */
        public void setBuyCount(String buyCount) {
            this.buyCount = buyCount;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public int getSpu() {
            return spu;
        }

        public void setSpu(int spu) {
            this.spu = spu;
        }

        /**
         * Returns the stored map itself, so puts or removes made through the result change this
         * bean's data.
         */
        public Map<Integer, String> getCategoryMap() {
            return categoryMap;
        }

        /**
         * Keeps the caller's map by reference. Whoever passed it still shares it with this bean.
         */
        public void setCategoryMap(Map<Integer, String> categoryMap) {
            this.categoryMap = categoryMap;
        }

        public String getSpuName() {
            return spuName;
        }

        public void setSpuName(String spuName) {
            this.spuName = spuName;
        }

        public BasePriceDetailBean getBasePriceDetail() {
            return basePriceDetail;
        }

        public void setBasePriceDetail(BasePriceDetailBean basePriceDetail) {
            this.basePriceDetail = basePriceDetail;
        }

        public PromotionDetailBean getPromotionDetail() {
            return promotionDetail;
        }

        public void setPromotionDetail(PromotionDetailBean promotionDetail) {
            this.promotionDetail = promotionDetail;
        }

        public GoodsInfoDetailBean getGoodsInfoDetail() {
            return goodsInfoDetail;
        }

        public void setGoodsInfoDetail(GoodsInfoDetailBean goodsInfoDetail) {
            this.goodsInfoDetail = goodsInfoDetail;
        }

        public SellerDetailBean getSellerDetail() {
            return sellerDetail;
        }

        public void setSellerDetail(SellerDetailBean sellerDetail) {
            this.sellerDetail = sellerDetail;
        }

        /**
         * Returned as stored, with no CartUtil.formartNum pass, so its format can differ from
         * getBuyCount's for the same input.
         */
        public String getTotalBuyCount() {
            return totalBuyCount;
        }

        public void setTotalBuyCount(String totalBuyCount) {
            this.totalBuyCount = totalBuyCount;
        }

        public int getCollectCount() {
            return collectCount;
        }

        public void setCollectCount(int collectCount) {
            this.collectCount = collectCount;
        }

        public String getMarketable() {
            return marketable;
        }

        public void setMarketable(String marketable) {
            this.marketable = marketable;
        }

        public String getQuoteCategoryType() {
            return quoteCategoryType;
        }

        public void setQuoteCategoryType(String quoteCategoryType) {
            this.quoteCategoryType = quoteCategoryType;
        }

        public String getQuoteProcess() {
            return quoteProcess;
        }

        public void setQuoteProcess(String quoteProcess) {
            this.quoteProcess = quoteProcess;
        }

        public FactoryQuoteInfoBean getFactoryQuoteInfo() {
            return factoryQuoteInfo;
        }

        public void setFactoryQuoteInfo(FactoryQuoteInfoBean factoryQuoteInfo) {
            this.factoryQuoteInfo = factoryQuoteInfo;
        }

        public String getQuoteProductDetail() {
            return quoteProductDetail;
        }

        public void setQuoteProductDetail(String quoteProductDetail) {
            this.quoteProductDetail = quoteProductDetail;
        }

        /**
         * Returns the live list. Adding, removing or editing elements through it changes this
         * bean, and a null field is returned as null.
         */
        public List<PartAttrOptionListBean> getPartAttrOptionList() {
            return partAttrOptionList;
        }

        public void setPartAttrOptionList(List<PartAttrOptionListBean> partAttrOptionList) {
            this.partAttrOptionList = partAttrOptionList;
        }

        /**
         * One part of a configurable product, with its own required and selected flags and a list
         * of attribute groups. It implements Serializable, and Java serialization of it also needs
         * the runtime List and every element to be serializable; the element classes below do
         * implement it.
         */
        public static class PartAttrOptionListBean implements Serializable {

            @Override
            public String toString() {
                // Builds the text by string concatenation, so null fields print as "null". For
                // partId 3, partName "Cover", partMustChoose true, no list and isPartSelected
                // false it gives PartAttrOptionListBean{partId=3, partName='Cover',
                // partMustChoose=true, attrOptionListsInfoList=null, isPartSelected=false}. A
                // non-null list prints through each element's own toString.
                return "PartAttrOptionListBean{" +
                        "partId=" + partId +
                        ", partName='" + partName + '\'' +
                        ", partMustChoose=" + partMustChoose +
                        ", attrOptionListsInfoList=" + attrOptionListsInfoList +
                        ", isPartSelected=" + isPartSelected +
                        '}';
            }

            /**
             * An int that reads 0 when unset. Nothing in this class checks that ids are unique
             * across parts.
             */
            private int partId;
            private String partName;
            /**
             * Only a stored flag. No code here checks that a part marked as required has
             * isPartSelected true.
             */
            private boolean partMustChoose;
            private List<AttrOptionListsInfoListBean> attrOptionListsInfoList;
            /**
             * The "is" prefix is part of the field name, but the accessors are isPartSelected and
             * setPartSelected. Accessor-based mapping therefore sees a property named
             * "partSelected", while field-based mapping sees "isPartSelected".
             */
            private boolean isPartSelected;

            public int getPartId() {
                return partId;
            }

            public void setPartId(int partId) {
                this.partId = partId;
            }

            public String getPartName() {
                return partName;
            }

            public void setPartName(String partName) {
                this.partName = partName;
            }

            public boolean isPartMustChoose() {
                return partMustChoose;
            }

            public void setPartMustChoose(boolean partMustChoose) {
                this.partMustChoose = partMustChoose;
            }

            public List<AttrOptionListsInfoListBean> getAttrOptionListsInfoList() {
                return attrOptionListsInfoList;
            }

            public void setAttrOptionListsInfoList(List<AttrOptionListsInfoListBean> attrOptionListsInfoList) {
                this.attrOptionListsInfoList = attrOptionListsInfoList;
            }

            /**
             * Reads the isPartSelected field. Introspection derives the property name
             * "partSelected" from this method.
             */
            public boolean isPartSelected() {
                return isPartSelected;
            }

            /**
             * The parameter name differs from the field name, so the bare assignment targets the
             * field without needing "this.".
             */
            public void setPartSelected(boolean partSelected) {
                isPartSelected = partSelected;
            }

            /**
             * Pairs one attribute header, attrSquare, with the list of choices for it, optionDTO.
             * Both use AttrSquareBean, so header and options share one field set.
             */
            public static class AttrOptionListsInfoListBean implements Serializable {
                @Override
                public String toString() {
                    // Concatenates the header and the option list. The list prints each option
                    // through AttrSquareBean.toString, which can recurse deeply, so the output
                    // length grows with the whole option tree.
                    return "AttrOptionListsInfoListBean{" +
                            "attrSquare=" + attrSquare +
                            ", optionDTO=" + optionDTO +
                            '}';
                }

                /**
                 * Null until set. It has the same type as each entry of optionDTO.
                 */
                private AttrSquareBean attrSquare;
                /**
                 * Null until set. Order and duplicates follow the list the caller supplies.
                 */
                private List<AttrSquareBean> optionDTO;

                public AttrSquareBean getAttrSquare() {
                    return attrSquare;
                }

                public void setAttrSquare(AttrSquareBean attrSquare) {
                    this.attrSquare = attrSquare;
                }

                public List<AttrSquareBean> getOptionDTO() {
                    return optionDTO;
                }

                public void setOptionDTO(List<AttrSquareBean> optionDTO) {
                    this.optionDTO = optionDTO;
                }

                /**
                 * One node of an attribute or option tree. It is recursive: sonOptionList holds
                 * children of the same class, so one node can root a subtree of any depth. The
                 * class is Serializable, so a serialized node carries its whole subtree.
                 */
                public static class AttrSquareBean implements Serializable {

                    @Override
                    public String toString() {
                        // Each list field prints its elements' toString, so sonOptionList recurses
                        // through every descendant. The tree must be free of cycles, because a
                        // node reachable from its own sonOptionList would recurse until
                        // StackOverflowError. Null fields print as "null".
                        return "AttrSquareBean{" +
                                "id=" + id +
                                ", attributeType='" + attributeType + '\'' +
                                ", attributeKey='" + attributeKey + '\'' +
                                ", squareName='" + squareName + '\'' +
                                ", defaultOption=" + defaultOption +
                                ", optionValue=" + optionValue +
                                ", customMade=" + customMade +
                                ", customNum='" + customNum + '\'' +
                                ", customLimitValue='" + customLimitValue + '\'' +
                                ", sonOptionList=" + sonOptionList +
                                ", rejectSquares=" + rejectSquares +
                                ", optionOptionRejectSet=" + optionOptionRejectSet +
                                ", mustSquares=" + mustSquares +
                                ", attributeValueType='" + attributeValueType + '\'' +
                                ", influenceCraftPriceType='" + influenceCraftPriceType + '\'' +
                                ", joinBuildSku=" + joinBuildSku +
                                ", optionCanChoose=" + optionCanChoose +
                                ", craftSelected=" + craftSelected +
                                ", customSelected=" + customSelected +
                                ", num1='" + num1 + '\'' +
                                ", num2='" + num2 + '\'' +
                                ", num3='" + num3 + '\'' +
                                ", defineValue='" + defineValue + '\'' +
                                '}';
                    }

                    /**
                     * Reads 0 when unset. Nothing here checks that ids are unique among sibling
                     * options.
                     */
                    private int id;
                    private String attributeType;
                    private String attributeKey;
                    private String squareName;
                    private boolean defaultOption;
                    /**
                     * A list of Strings. Any parsing into numbers or keys is left to the caller.
                     */
                    private List<String> optionValue;
                    private boolean customMade;
                    /**
                     * Kept as a String, along with customLimitValue below. No code here compares
                     * the two or checks that customNum falls within any limit.
                     */
                    private String customNum;
                    private String customLimitValue;
                    /**
                     * Children of this node, using the same class. Null and an empty list are
                     * different states, and a caller walking the tree must handle both.
                     */
                    private List<AttrSquareBean> sonOptionList;
                    /**
                     * Plain Strings, compared by text if the caller matches them against other
                     * keys. Nothing here enforces the rejections they may list.
                     */
                    private List<String> rejectSquares;
                    /**
                     * Declared as a List, not a Set, so it keeps insertion order and any
                     * duplicates, and a contains check on it scans the list element by element.
                     */
                    private List<String> optionOptionRejectSet;
                    /**
                     * A stored flag only. No code here checks that the other listed squares are
                     * present or selected when it is true.
                     */
                    private boolean mustSquares;
                    private String attributeValueType;
                    private String influenceCraftPriceType;
                    /**
                     * This flag, optionCanChoose, craftSelected and customSelected all default to
                     * false and are set independently. No code here keeps the selection flags
                     * consistent with each other.
                     */
                    private boolean joinBuildSku;
                    private boolean optionCanChoose;
                    private boolean craftSelected;
                    private boolean customSelected;
                    /**
                     * num1, num2 and num3 are Strings stored as given. Nothing converts them to
                     * numbers or checks them against customLimitValue.
                     */
                    private String num1;
                    private String num2;
                    private String num3;
                    /**
                     * Stored text with no validation.
                     */
                    private String defineValue;

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public String getAttributeType() {
                        return attributeType;
                    }

                    public void setAttributeType(String attributeType) {
                        this.attributeType = attributeType;
                    }

                    public String getAttributeKey() {
                        return attributeKey;
                    }

                    public void setAttributeKey(String attributeKey) {
                        this.attributeKey = attributeKey;
                    }

                    public String getSquareName() {
                        return squareName;
                    }

                    public void setSquareName(String squareName) {
                        this.squareName = squareName;
                    }

                    public boolean isDefaultOption() {
                        return defaultOption;
                    }

                    public void setDefaultOption(boolean defaultOption) {
                        this.defaultOption = defaultOption;
                    }

                    /**
                     * Returns the live list, so edits through it change this node.
                     */
                    public List<String> getOptionValue() {
                        return optionValue;
                    }

                    public void setOptionValue(List<String> optionValue) {
                        this.optionValue = optionValue;
                    }

                    public boolean isCustomMade() {
                        return customMade;
                    }

                    public void setCustomMade(boolean customMade) {
                        this.customMade = customMade;
                    }

                    public String getCustomNum() {
                        return customNum;
                    }

                    public void setCustomNum(String customNum) {
                        this.customNum = customNum;
                    }

                    public String getCustomLimitValue() {
                        return customLimitValue;
                    }

                    public void setCustomLimitValue(String customLimitValue) {
                        this.customLimitValue = customLimitValue;
                    }

                    /**
                     * Returns the live child list. Adding this node, or one of its ancestors, to
                     * it would create the cycle that makes toString fail to terminate.
                     */
                    public List<AttrSquareBean> getSonOptionList() {
                        return sonOptionList;
                    }

                    public void setSonOptionList(List<AttrSquareBean> sonOptionList) {
                        this.sonOptionList = sonOptionList;
                    }

                    public List<String> getRejectSquares() {
                        return rejectSquares;
                    }

                    public void setRejectSquares(List<String> rejectSquares) {
                        this.rejectSquares = rejectSquares;
                    }

                    /**
                     * Returns the stored List directly. Its name says "Set", but duplicates are
                     * not removed.
                     */
                    public List<String> getOptionOptionRejectSet() {
                        return optionOptionRejectSet;
                    }

                    public void setOptionOptionRejectSet(List<String> optionOptionRejectSet) {
                        this.optionOptionRejectSet = optionOptionRejectSet;
                    }

                    public boolean isMustSquares() {
                        return mustSquares;
                    }

                    public void setMustSquares(boolean mustSquares) {
                        this.mustSquares = mustSquares;
                    }

                    public String getAttributeValueType() {
                        return attributeValueType;
                    }

                    public void setAttributeValueType(String attributeValueType) {
                        this.attributeValueType = attributeValueType;
                    }

                    public String getInfluenceCraftPriceType() {
                        return influenceCraftPriceType;
                    }

                    public void setInfluenceCraftPriceType(String influenceCraftPriceType) {
                        this.influenceCraftPriceType = influenceCraftPriceType;
                    }

                    public boolean isJoinBuildSku() {
                        return joinBuildSku;
                    }

                    public void setJoinBuildSku(boolean joinBuildSku) {
                        this.joinBuildSku = joinBuildSku;
                    }

                    public boolean isOptionCanChoose() {
                        return optionCanChoose;
                    }

                    public void setOptionCanChoose(boolean optionCanChoose) {
                        this.optionCanChoose = optionCanChoose;
                    }

                    public boolean isCraftSelected() {
                        return craftSelected;
                    }

                    public void setCraftSelected(boolean craftSelected) {
                        this.craftSelected = craftSelected;
                    }

                    public boolean isCustomSelected() {
                        return customSelected;
                    }

                    public void setCustomSelected(boolean customSelected) {
                        this.customSelected = customSelected;
                    }

                    public String getNum1() {
                        return num1;
                    }

                    public void setNum1(String num1) {
                        this.num1 = num1;
                    }

                    public String getNum2() {
                        return num2;
                    }

                    public void setNum2(String num2) {
                        this.num2 = num2;
                    }

                    public String getNum3() {
                        return num3;
                    }

                    public void setNum3(String num3) {
                        this.num3 = num3;
                    }

                    public String getDefineValue() {
                        return defineValue;
                    }

                    public void setDefineValue(String defineValue) {
                        this.defineValue = defineValue;
                    }
                }
            }
        }

        /**
         * Quote figures from a factory: totals, a print type, a price-process string and one entry
         * per paper. It does not implement Serializable, unlike the part and promotion beans. Its
         * three doubles default to 0.0.
         */
        public static class FactoryQuoteInfoBean {

            private FactoryInfoVOBean factoryInfoVO;
            /**
             * Separate from each paper entry's totalPrice. No code here sums the paper totals into
             * this one, so the caller must keep them consistent.
             */
            private double totalPrice;
            private double costPrice;
            /**
             * Like totalPrice, it is stored independently of the per-paper printPaperWeight
             * values.
             */
            private double totalWeight;
            private String printType;
            private String priceProcess;
            /**
             * A string form of the paper details kept beside the structured paperInfoVOs list.
             * Nothing here keeps the two in sync.
             */
            private String paperInfoStr;
            /**
             * Null until set. Each entry carries one paper's quantities and prices.
             */
            private List<PaperInfoVOsBean> paperInfoVOs;

            public FactoryInfoVOBean getFactoryInfoVO() {
                return factoryInfoVO;
            }

            public void setFactoryInfoVO(FactoryInfoVOBean factoryInfoVO) {
                this.factoryInfoVO = factoryInfoVO;
            }

            public double getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(double totalPrice) {
                this.totalPrice = totalPrice;
            }

            public double getCostPrice() {
                return costPrice;
            }

            public void setCostPrice(double costPrice) {
                this.costPrice = costPrice;
            }

            public double getTotalWeight() {
                return totalWeight;
            }

            public void setTotalWeight(double totalWeight) {
                this.totalWeight = totalWeight;
            }

            public String getPrintType() {
                return printType;
            }

            public void setPrintType(String printType) {
                this.printType = printType;
            }

            public String getPriceProcess() {
                return priceProcess;
            }

            public void setPriceProcess(String priceProcess) {
                this.priceProcess = priceProcess;
            }

            public String getPaperInfoStr() {
                return paperInfoStr;
            }

            public void setPaperInfoStr(String paperInfoStr) {
                this.paperInfoStr = paperInfoStr;
            }

            /**
             * Returns the live list, so changes through it change this quote.
             */
            public List<PaperInfoVOsBean> getPaperInfoVOs() {
                return paperInfoVOs;
            }

            public void setPaperInfoVOs(List<PaperInfoVOsBean> paperInfoVOs) {
                this.paperInfoVOs = paperInfoVOs;
            }

            /**
             * Descriptive record for the quoting factory. Its booleans default to false, its id to
             * 0 and its Strings to null.
             */
            public static class FactoryInfoVOBean {

                private int id;
                private boolean self;
                private boolean sellRefer;
                private String factoryName;
                private String address;
                private String contacts;
                private String contactWay;
                private String qq;
                /**
                 * A double that reads 0.0 when unset. Nothing in this class applies it to any
                 * price.
                 */
                private double factoryProductProfitRatio;
                /**
                 * A stored flag only, separate from DataBean.collect.
                 */
                private boolean collectFlag;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public boolean isSelf() {
                    return self;
                }

                public void setSelf(boolean self) {
                    this.self = self;
                }

                public boolean isSellRefer() {
                    return sellRefer;
                }

                public void setSellRefer(boolean sellRefer) {
                    this.sellRefer = sellRefer;
                }

                public String getFactoryName() {
                    return factoryName;
                }

                public void setFactoryName(String factoryName) {
                    this.factoryName = factoryName;
                }

                public String getAddress() {
                    return address;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public String getContacts() {
                    return contacts;
                }

                public void setContacts(String contacts) {
                    this.contacts = contacts;
                }

                public String getContactWay() {
                    return contactWay;
                }

                public void setContactWay(String contactWay) {
                    this.contactWay = contactWay;
                }

                public String getQq() {
                    return qq;
                }

                public void setQq(String qq) {
                    this.qq = qq;
                }

                public double getFactoryProductProfitRatio() {
                    return factoryProductProfitRatio;
                }

                public void setFactoryProductProfitRatio(double factoryProductProfitRatio) {
                    this.factoryProductProfitRatio = factoryProductProfitRatio;
                }

                public boolean isCollectFlag() {
                    return collectFlag;
                }

                public void setCollectFlag(boolean collectFlag) {
                    this.collectFlag = collectFlag;
                }
            }

            /**
             * One paper or part in a factory quote: sheet and print counts, cost and sale prices
             * for paper, printing and craft, and a total. No getter computes anything, so
             * totalPrice does not follow from the other prices unless the filler made it so.
             */
            public static class PaperInfoVOsBean {

                /**
                 * Cost and sale figures come in pairs (paperPrice and paperSalePrice, printPrice
                 * and printSalePrice, craftPrice and craftSalePrice). Each is an independent
                 * double that defaults to 0.0.
                 */
                private double costPrice;
                private double craftPrice;
                /**
                 * Holds a CraftPriceMapBean, which declares no fields, so this reference can only
                 * be null or point to an empty instance.
                 */
                private CraftPriceMapBean craftPriceMap;
                private double craftSalePrice;
                private String cutSizes;
                private int editionNum;
                /**
                 * An int read and written as stored. Nothing derives it from cutSizes or checks it
                 * against the other counts.
                 */
                private int kaiValue;
                private int paperNum;
                private double paperPrice;
                private double paperSalePrice;
                private String printMachineName;
                private int printNum;
                private double printPaperWeight;
                private double printPrice;
                private double printSalePrice;
                private int printSheet;
                private int splitJointNum;
                /**
                 * Not computed from the other price fields here; it returns whatever was set.
                 */
                private double totalPrice;
                private String partName;
                /**
                 * A stored flag with no effect on any getter in this class.
                 */
                private boolean selfPaper;
                private String printModeType;

                public String getPartName() {
                    return partName;
                }

                public void setPartName(String partName) {
                    this.partName = partName;
                }

                public String getPrintMachineName() {
                    return printMachineName;
                }

                public void setPrintMachineName(String printMachineName) {
                    this.printMachineName = printMachineName;
                }

                public String getCutSizes() {
                    return cutSizes;
                }

                public void setCutSizes(String cutSizes) {
                    this.cutSizes = cutSizes;
                }

                public int getKaiValue() {
                    return kaiValue;
                }

                public void setKaiValue(int kaiValue) {
                    this.kaiValue = kaiValue;
                }

                public int getSplitJointNum() {
                    return splitJointNum;
                }

                public void setSplitJointNum(int splitJointNum) {
                    this.splitJointNum = splitJointNum;
                }

                public int getEditionNum() {
                    return editionNum;
                }

                public void setEditionNum(int editionNum) {
                    this.editionNum = editionNum;
                }

                public int getPrintNum() {
                    return printNum;
                }

                public void setPrintNum(int printNum) {
                    this.printNum = printNum;
                }

                public int getPrintSheet() {
                    return printSheet;
                }

                public void setPrintSheet(int printSheet) {
                    this.printSheet = printSheet;
                }


                public double getPrintPrice() {
                    return printPrice;
                }

                public void setPrintPrice(double printPrice) {
                    this.printPrice = printPrice;
                }

                public double getPrintSalePrice() {
                    return printSalePrice;
                }

                public void setPrintSalePrice(double printSalePrice) {
                    this.printSalePrice = printSalePrice;
                }

                public int getPaperNum() {
                    return paperNum;
                }

                public void setPaperNum(int paperNum) {
                    this.paperNum = paperNum;
                }

                public double getPrintPaperWeight() {
                    return printPaperWeight;
                }

                public void setPrintPaperWeight(double printPaperWeight) {
                    this.printPaperWeight = printPaperWeight;
                }

                public double getPaperPrice() {
                    return paperPrice;
                }

                public void setPaperPrice(double paperPrice) {
                    this.paperPrice = paperPrice;
                }

                public double getPaperSalePrice() {
                    return paperSalePrice;
                }

                public void setPaperSalePrice(double paperSalePrice) {
                    this.paperSalePrice = paperSalePrice;
                }

                public double getCraftPrice() {
                    return craftPrice;
                }

                public void setCraftPrice(double craftPrice) {
                    this.craftPrice = craftPrice;
                }

                public double getCraftSalePrice() {
                    return craftSalePrice;
                }

                public void setCraftSalePrice(double craftSalePrice) {
                    this.craftSalePrice = craftSalePrice;
                }

                public double getCostPrice() {
                    return costPrice;
                }

                public void setCostPrice(double costPrice) {
                    this.costPrice = costPrice;
                }

                public double getTotalPrice() {
                    return totalPrice;
                }

                public void setTotalPrice(double totalPrice) {
                    this.totalPrice = totalPrice;
                }

                public CraftPriceMapBean getCraftPriceMap() {
                    return craftPriceMap;
                }

                public void setCraftPriceMap(CraftPriceMapBean craftPriceMap) {
                    this.craftPriceMap = craftPriceMap;
                }

                public boolean isSelfPaper() {
                    return selfPaper;
                }

                public void setSelfPaper(boolean selfPaper) {
                    this.selfPaper = selfPaper;
                }

                public String getPrintModeType() {
                    return printModeType;
                }

                public void setPrintModeType(String printModeType) {
                    this.printModeType = printModeType;
                }

                /**
                 * Declares no members, so an instance carries no values. The only thing it can
                 * show is whether craftPriceMap is null or not.
                 */
                public static class CraftPriceMapBean {
                }
            }
        }


        /**
         * Seller record for the product. Its productId and goodsId are independent of DataBean's
         * fields, and all values are stored as given.
         */
        public static class SellerDetailBean {

            /**
             * The field is named isSelf, so the accessors are isIsSelf and setIsSelf, and
             * introspection exposes the property as "isSelf".
             */
            private boolean isSelf;
            private int merchantId;
            private String mobile;
            private String qq;
            private String merchantName;
            private int goodsId;
            /**
             * A third productId copy, alongside DataBean and BasePriceDetailBean. Nothing here
             * links them.
             */
            private int productId;

            /**
             * Returns the raw flag. The doubled "Is" follows from the field name.
             */
            public boolean isIsSelf() {
                return isSelf;
            }

            public void setIsSelf(boolean isSelf) {
                this.isSelf = isSelf;
            }

            public int getMerchantId() {
                return merchantId;
            }

            public void setMerchantId(int merchantId) {
                this.merchantId = merchantId;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getQq() {
                return qq;
            }

            public void setQq(String qq) {
                this.qq = qq;
            }

            public String getMerchantName() {
                return merchantName;
            }

            public void setMerchantName(String merchantName) {
                this.merchantName = merchantName;
            }

            public int getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(int goodsId) {
                this.goodsId = goodsId;
            }

            public int getProductId() {
                return productId;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }
        }

        /**
         * Text and image references for the product page. It holds two plain Strings, a default
         * image string and two String lists, with no checks.
         */
        public static class GoodsInfoDetailBean {

            private String brief;
            private String customerInfo;
            private String defaultImage;
            /**
             * Null until set. It is returned by reference, so edits through the getter change this
             * bean.
             */
            private List<String> detailInfo;
            /**
             * Separate from defaultImage. Nothing here checks that defaultImage appears in this
             * list.
             */
            private List<String> imageUrls;

            public String getBrief() {
                return brief;
            }

            public void setBrief(String brief) {
                this.brief = brief;
            }

            public String getCustomerInfo() {
                return customerInfo;
            }

            public void setCustomerInfo(String customerInfo) {
                this.customerInfo = customerInfo;
            }

            public String getDefaultImage() {
                return defaultImage;
            }

            public void setDefaultImage(String defaultImage) {
                this.defaultImage = defaultImage;
            }

            public List<String> getDetailInfo() {
                return detailInfo;
            }

            public void setDetailInfo(List<String> detailInfo) {
                this.detailInfo = detailInfo;
            }

            public List<String> getImageUrls() {
                return imageUrls;
            }

            public void setImageUrls(List<String> imageUrls) {
                this.imageUrls = imageUrls;
            }
        }

        /**
         * Wraps the product's promotion list. It is Serializable, like its entries, so the wrapper
         * and its entries can go through Java serialization together, provided the runtime List is
         * serializable too.
         */
        public static class PromotionDetailBean implements Serializable {

            private List<PromotionListBean> promotionList;

            public List<PromotionListBean> getPromotionList() {
                return promotionList;
            }

            public void setPromotionList(List<PromotionListBean> promotionList) {
                this.promotionList = promotionList;
            }

            /**
             * One promotion entry. Its id and stageType are ints that read 0 when unset, and its
             * type and title fields are Strings stored as given.
             */
            public static class PromotionListBean implements Serializable {

                private String policyType;
                private int promotionId;
                private String title;
                private String resultType;
                /**
                 * An int, unlike policyType and resultType, which are Strings. No code here maps
                 * any of them to behaviour.
                 */
                private int stageType;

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

                public int getStageType() {
                    return stageType;
                }

                public void setStageType(int stageType) {
                    this.stageType = stageType;
                }

                public String getResultType() {
                    return resultType;
                }

                public void setResultType(String resultType) {
                    this.resultType = resultType;
                }
            }
        }

        /**
         * Price figures for the product, mixing doubles (sell, market, freight, total) with
         * Strings (single, group, range, kill and plate prices). Values of the String kind must be
         * parsed by the caller before any arithmetic. No price is derived from another here.
         */
        public static class BasePriceDetailBean implements Serializable {

            private double coilingTonPrice;
            private double expandPrice;
            private double freightPrice;
            private double marketPrice;
            private double paperWeight;
            private double sellPrice;
            /**
             * A String while sellPrice is a double. Converting between them is left to the caller.
             */
            private String singlePrice;
            private double totalPrice;
            /**
             * Independent of DataBean.weight. Nothing copies or compares the two.
             */
            private double weight;
            private int productId;
            private String groupPrice;
            /**
             * The start and end times are kept as raw Strings. Nothing here parses them or checks
             * that the start precedes the end.
             */
            private String killBeginTime;
            private String killEndTime;
            private String killPrice;
            private String killSinglePrice;
            /**
             * A String, not a number. Callers comparing it with buyCount must parse both.
             */
            private String limitBuyNum;
            private String rangePrice;
            /**
             * Stored and returned as given, like the other String prices.
             */
            private String plateLPrice;

            public String getGroupPrice() {
                return groupPrice;
            }

            public void setGroupPrice(String groupPrice) {
                this.groupPrice = groupPrice;
            }

            public String getKillBeginTime() {
                return killBeginTime;
            }

            public void setKillBeginTime(String killBeginTime) {
                this.killBeginTime = killBeginTime;
            }

            public String getKillEndTime() {
                return killEndTime;
            }

            public void setKillEndTime(String killEndTime) {
                this.killEndTime = killEndTime;
            }

            public String getKillPrice() {
                return killPrice;
            }

            public void setKillPrice(String killPrice) {
                this.killPrice = killPrice;
            }

            public String getKillSinglePrice() {
                return killSinglePrice;
            }

            public void setKillSinglePrice(String killSinglePrice) {
                this.killSinglePrice = killSinglePrice;
            }

            public String getLimitBuyNum() {
                return limitBuyNum;
            }

            public void setLimitBuyNum(String limitBuyNum) {
                this.limitBuyNum = limitBuyNum;
            }

            public String getRangePrice() {
                return rangePrice;
            }

            public void setRangePrice(String rangePrice) {
                this.rangePrice = rangePrice;
            }

            public double getWeight() {
                return weight;
            }

            public void setWeight(double weight) {
                this.weight = weight;
            }

            /**
             * Returns the stored double. It is not recomputed from sellPrice, freightPrice or
             * weight.
             */
            public double getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(double totalPrice) {
                this.totalPrice = totalPrice;
            }

            public int getProductId() {
                return productId;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }

            /**
             * Returned as stored. Nothing in this class adds it into totalPrice.
             */
            public double getFreightPrice() {
                return freightPrice;
            }

            public void setFreightPrice(double freightPrice) {
                this.freightPrice = freightPrice;
            }

            public double getMarketPrice() {
                return marketPrice;
            }

            public void setMarketPrice(double marketPrice) {
                this.marketPrice = marketPrice;
            }

            public double getSellPrice() {
                return sellPrice;
            }

            public void setSellPrice(double sellPrice) {
                this.sellPrice = sellPrice;
            }

            public String getSinglePrice() {
                return singlePrice;
            }

            public void setSinglePrice(String singlePrice) {
                this.singlePrice = singlePrice;
            }

            public double getCoilingTonPrice() {
                return coilingTonPrice;
            }

            public void setCoilingTonPrice(double coilingTonPrice) {
                this.coilingTonPrice = coilingTonPrice;
            }

            public double getExpandPrice() {
                return expandPrice;
            }

            public void setExpandPrice(double expandPrice) {
                this.expandPrice = expandPrice;
            }

            public double getPaperWeight() {
                return paperWeight;
            }

            public void setPaperWeight(double paperWeight) {
                this.paperWeight = paperWeight;
            }

            /**
             * Returns the raw String.
             */
            public String getPlateLPrice() {
                return plateLPrice;
            }

            public void setPlateLPrice(String plateLPrice) {
                this.plateLPrice = plateLPrice;
            }
        }
    }
}
