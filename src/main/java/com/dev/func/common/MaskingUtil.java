/*
 * Finds and masks personal data in free text using regex rules grouped into public categories.
 * Each rule pairs one or more detection regexes with a masking template, and each category lists
 * its rules in the order they are applied. isDetected only reports whether some rule matches, and
 * getDetected collects the matched substrings. getMasked reshapes each rule's matches with that
 * rule's template and writes them back into the text one rule after another, so later rules see
 * the earlier masking.
 */
package com.dev.func.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MaskingUtil {
    /**
     * Template character that copies one input character unchanged. It is also used once the
     * template runs out.
     */
    private static Character _ONE_CHARACTER = '?';
    /**
     * Template character that keeps input characters for as long as at least as many input
     * characters remain as template characters; it may stand for none.
     */
    private static Character _ZERO_MORE_CHARACTER = '.';
    private static Character _MASK_CHARACTER = '*';
    /**
     * Like the keep-many character, but writes a mask for each character it takes; "+" alone masks
     * everything, so "2132123" becomes "*******".
     */
    private static Character _ZERO_MORE_MASK_CHARACTER = '+';

    /**
     * Every regex of a rule must match for the rule to apply, and its template is aligned to the
     * end of each match.
     */
    private enum MaskingRuleByPattern {
        NUMBER(Arrays.asList("[0-9]+"),
                "+"),
        /**
         * The suffix sits inside a lookahead, so only the Hangul run before it is matched; ".*"
         * then masks only the last syllable.
         */
        CUSTOMER_NAME_1(Arrays.asList("[가-힣]+(?=(\\s)*?고객님)"),
                ".*"),
        CUSTOMER_NAME_2(Arrays.asList("^[가-힣]{2,7}"),
                ".*"),
        /**
         * Shorter matches drop leading template characters: "010-7777-7777" becomes
         * "010-77**-*777" and "010-777-7777" becomes "010-7**-*777".
         */
        PHONE_NUMBER_1(Arrays.asList("01(0|1|[6-9])[\\.\\-\\s](\\d){3,4}[\\.\\-\\s](\\d){4}"),
                "??????**?*???"),
        PHONE_NUMBER_2(Arrays.asList("01(0|1|[6-9])(\\d){3,4}(\\d){4}"),
                "?????***???"),
        PHONE_NUMBER_3(Arrays.asList("02[\\.\\-\\s](\\d){3}[\\.\\-\\s](\\d){4}"),
                "????**?*???"),
        PHONE_NUMBER_4(Arrays.asList("0(31|32|33|41|42|43|44|51|52|53|54|55|61|62|63|64)[\\.\\-\\s](\\d){3,4}[\\.\\-\\s](\\d){4}"),
                "??????**?*???"),
        PHONE_NUMBER_5(Arrays.asList("02(\\d){3}(\\d){4}"),
                "???***???"),
        PHONE_NUMBER_6(Arrays.asList("0(31|32|33|41|42|43|44|51|52|53|54|55|61|62|63|64)(\\d){3,4}(\\d){4}"),
                "?????***???"),
        /**
         * The lookahead stops the match before "@", so only the local part is masked: "abcd" gives
         * "a***" and "ab" gives "**".
         */
        EMAIL_1(Arrays.asList("[A-z|0-9]([A-z|0-9]*)(?=@([A-z|0-9]*)(\\.)([A-z]*))"),
                ".***"),
        RESIDENT_REGISTRATION_NUMBER_1(Arrays.asList("[0-9]{2}(0[1-9]|1[0-2])([0-2][0-9]|3[0-1])-[0-9]{7}"),
                "????????******"),
        CARD_NUMBER_1(Arrays.asList("[34569][0-9]{3}[\\-\\s][0-9]{4}[\\-\\s][0-9]{4}[\\-\\s][0-9]{4}"),
                "???????**?****?***?"),
        CARD_VALIDITY_DATE_1(Arrays.asList("(0[1-9]|1[0-2])\\/[0-9]{4}"),
                "**?****"),
        /**
         * Matches the whole text, so any non-word character prevents detection; "testId" becomes
         * "te****".
         */
        ID_1(Arrays.asList("^[\\w]+$"),
                "??+")
        ;

        private List<String> detectPatterns;
        private String maskingRule;

        MaskingRuleByPattern(List<String> detectPatterns, String maskingRule) {
            this.detectPatterns = detectPatterns;
            this.maskingRule = maskingRule;
        }

        public List<String> getDetectPatterns() {
            return this.detectPatterns;
        }

        public String getMaskingRule() {
            return this.maskingRule;
        }
    }

    /**
     * getMasked applies a category's rules in list order, and each rule runs on text the earlier
     * rules have already masked.
     */
    public enum MaskPattern {
        NUMBER(Arrays.asList(MaskingRuleByPattern.NUMBER)),
        CUSTOMER_NAME(Arrays.asList(MaskingRuleByPattern.CUSTOMER_NAME_1, MaskingRuleByPattern.CUSTOMER_NAME_2)),
        PHONE_NUMBER(Arrays.asList(
            MaskingRuleByPattern.PHONE_NUMBER_1,
            MaskingRuleByPattern.PHONE_NUMBER_2,
            MaskingRuleByPattern.PHONE_NUMBER_3,
            MaskingRuleByPattern.PHONE_NUMBER_4,
            MaskingRuleByPattern.PHONE_NUMBER_5,
            MaskingRuleByPattern.PHONE_NUMBER_6
        )),
        EMAIL(Arrays.asList(MaskingRuleByPattern.EMAIL_1)),
        RESIDENT_REGISTRATION_NUMBER(Arrays.asList(MaskingRuleByPattern.RESIDENT_REGISTRATION_NUMBER_1)),
        CREDIT_CARD(Arrays.asList(MaskingRuleByPattern.CARD_NUMBER_1, MaskingRuleByPattern.CARD_VALIDITY_DATE_1)),
        SENSITIVE_INFORMATION(Arrays.asList(
            MaskingRuleByPattern.CUSTOMER_NAME_1,
            MaskingRuleByPattern.PHONE_NUMBER_1,
            MaskingRuleByPattern.PHONE_NUMBER_2,
            MaskingRuleByPattern.PHONE_NUMBER_3,
            MaskingRuleByPattern.PHONE_NUMBER_4,
            MaskingRuleByPattern.PHONE_NUMBER_5,
            MaskingRuleByPattern.PHONE_NUMBER_6,
            MaskingRuleByPattern.EMAIL_1,
            MaskingRuleByPattern.RESIDENT_REGISTRATION_NUMBER_1,
            MaskingRuleByPattern.CARD_NUMBER_1,
            MaskingRuleByPattern.CARD_VALIDITY_DATE_1
        )),
        ID(Arrays.asList(MaskingRuleByPattern.ID_1))
        ;
    
        private List<MaskingRuleByPattern> maskingRules;
    
        MaskPattern(List<MaskingRuleByPattern> maskingRules) {
            this.maskingRules = maskingRules;
        }

        public List<MaskingRuleByPattern> getMaskingRules() {
            return this.maskingRules;
        }
    }

    /**
     * 대상이 주어진 패턴에 해당하는지 여부를 리턴.
     * 
     * @param pattern 기준 패턴
     * @param target 대상 문자열
     * @return 검출 여부
     */
    public static Boolean isDetected (MaskPattern pattern, String target) {
        // Becomes true only when every regex of some rule finds a match; a rule with no regexes
        // never counts.
        Boolean targetPatternDetected = false;

        if (ValidateUtil.isBlank(target)) {
            return false;
        }

        List<MaskingRuleByPattern> maskingRules = pattern.getMaskingRules();
        for (MaskingRuleByPattern rule : maskingRules) {
            if (ValidateUtil.isNotEmpty(rule.getDetectPatterns())) {
                Boolean isDetected = true;
                for (String regexp : rule.getDetectPatterns()) {
                    if (!Pattern.compile(regexp).matcher(target).find()) {
                        isDetected = false;
                        break;
                    }
                }
                if (isDetected) {
                    targetPatternDetected = true;
                    break;
                }
            }
        }

        return targetPatternDetected;
    }

    /**
     * 문자열 내부에 주어진 패턴에 해당하는 텍스트들을 리턴.
     * 
     * @param pattern 기준 패턴
     * @param target 대상 문자열
     * @return 검출된 텍스트들
     */
    public static List<String> getDetected (MaskPattern pattern, String target) {
        List<String> candidates = new ArrayList<String>();

        if (ValidateUtil.isBlank(target)) {
            return candidates;
        }

        List<MaskingRuleByPattern> maskingRules = pattern.getMaskingRules();
        for (MaskingRuleByPattern rule : maskingRules) {
            // Results are appended rule by rule without removing duplicates, so text matched by
            // two rules appears twice.
            candidates.addAll(getDetected(rule, target));
        }

        return candidates;
    }

    /**
     * 문자열 내부에 주어진 규칙에 해당하는 텍스트들을 리턴.
     * 
     * @param maskingRule 기준 규칙
     * @param target 대상 문자열
     * @return 검출된 텍스트들
     */
    public static List<String> getDetected (MaskingRuleByPattern maskingRule, String target) {
        List<String> candidates = new ArrayList<String>();

        if (ValidateUtil.isBlank(target)) {
            return candidates;
        }

        if (ValidateUtil.isNotEmpty(maskingRule.getDetectPatterns())) {
            // The first regex fills the candidates, and each later one keeps only those of its
            // matches already present, so the result is an intersection.
            Boolean isFirst = true;
            for (String regexp : maskingRule.getDetectPatterns()) {
                Matcher match = Pattern.compile(regexp).matcher(target);
                List<String> detecteds = new ArrayList<String>();
                while (match.find()) {
                    // Matches are trimmed and blank ones dropped, so getMasked later searches for
                    // the trimmed text.
                    String found = match.group().trim();
                    if (ValidateUtil.isNotBlank(found)) {
                        detecteds.add(found);
                    }
                }
                if (ValidateUtil.isEmpty(detecteds)) {
                    // A single regex with no usable match makes the whole rule yield nothing.
                    return new ArrayList<String>();
                }
                if (isFirst) {
                    candidates = detecteds;
                } else {
                    List<String> newCandidates = new ArrayList<String>();
                    for (String detected : detecteds) {
                        if (candidates.contains(detected)) {
                            newCandidates.add(detected);
                        }
                    }
                    candidates = newCandidates;
                }
                isFirst = false;
            }
        }
        
        return candidates;
    }

    /**
     * 문자열의 모든 문자를 마스킹 처리해 치환하고 리턴
     * 
     * @param target 대상 문자열
     * @return 문자열의 모든 문자를 마스킹처리한 문자열
     */
    public static String getMasked (String target) {
        if (ValidateUtil.isNotBlank(target)) {
            // The regex dot does not match line terminators, so line breaks survive while every
            // other character becomes "*".
            return target.replaceAll(".", "*");
        }
        return target;
    }

    /**
     * 주어진 패턴에 해당하는 문자열만 마스킹처리해 치환하고 리턴
     * 
     * @param pattern 기준 패턴
     * @param target 대상 문자열
     * @return 패턴에 해당하는 문자열들을 마스킹 처리한 문자열
     */
    public static String getMasked (MaskPattern pattern, String target) {
        List<MaskingRuleByPattern> maskingRules = pattern.getMaskingRules();
        String maskedTarget = target;
        for (MaskingRuleByPattern maskingRule : maskingRules) {
            // Characters hidden by an earlier rule can stop a later rule from matching.
            List<String> candidates = getDetected(maskingRule, maskedTarget);
            if (ValidateUtil.isEmpty(candidates)) {
                continue;
            }
            // Longest first keeps a short candidate from rewriting part of a longer one. With "ab"
            // and "abcd", masking "abcd" to "a***" first leaves both masked. The other order turns
            // "abcd" into "**cd", and the longer candidate is never found.
            candidates.sort((String str1, String str2) -> Integer.valueOf(str2.length()).compareTo(Integer.valueOf(str1.length())));
            for (String str : candidates) {
                StringBuffer maskedStr = new StringBuffer();
                int strLen = str.length();
                String ruleExp = maskingRule.getMaskingRule();
                int ruleExpidx = 0;
                int ruleExpLen = ruleExp.length();
                for (int idx = 0; idx < strLen; idx++) {
                    Character maskChr = (ruleExpidx < ruleExpLen)
                        ? ruleExp.charAt(ruleExpidx)
                        : _ONE_CHARACTER;
                    // When fewer input characters remain than template characters, one template
                    // character is skipped without using input, which right-aligns the template.
                    // For example "홍길동" with ".*" keeps "홍길" and masks the last syllable.
                    if ((strLen - idx) < (ruleExpLen - ruleExpidx)) {
                        idx--;
                        ruleExpidx++;
                    } else if (maskChr == _MASK_CHARACTER) {
                        maskedStr.append(_MASK_CHARACTER);
                        ruleExpidx++;
                    } else if (maskChr == _ONE_CHARACTER) {
                        maskedStr.append(str.charAt(idx));
                        ruleExpidx++;
                    } else if (maskChr == _ZERO_MORE_MASK_CHARACTER) {
                        if ((strLen - idx) < (ruleExpLen - ruleExpidx)) {
                            ruleExpidx++;
                            idx--;
                            continue;
                        } else {
                            maskedStr.append(_MASK_CHARACTER);
                        }
                    } else if (maskChr == _ZERO_MORE_CHARACTER) {
                        if ((strLen - idx) < (ruleExpLen - ruleExpidx)) {
                            ruleExpidx++;
                            idx--;
                            continue;
                        } else {
                            maskedStr.append(str.charAt(idx));
                        }
                    } else {
                        // Any other template character is written literally in place of one input
                        // character.
                        maskedStr.append(maskChr); 
                        ruleExpidx++;
                    }
                }
                Integer fIdx = -1;
                // String.replace substitutes every literal occurrence of the candidate, including
                // copies outside the matched position.
                while (-1 < (fIdx = maskedTarget.indexOf(str, fIdx + 1))) {
                    maskedTarget = maskedTarget.replace(str, maskedStr.toString());
                }
            }
        }

        return maskedTarget;
    }

    /**
     * 테스트용 메인 메서드
     */
    public static void main( String[] args ) {
        // Each sample pairs a category with input text, and the loop prints its detections and
        // masked result.
        List<List<Object>> inputs = Arrays.asList(
            Arrays.asList(MaskPattern.NUMBER, "말씀하신 숫자가 2132123 입니까?"),
            Arrays.asList(MaskPattern.CUSTOMER_NAME, "홍길동 고객님, 안녕하세요? AI 가상상담사입니다. 무엇을 도와드릴까요?"),
            Arrays.asList(MaskPattern.CUSTOMER_NAME, "문의하시는 ,인터넷상품이 ,홍길동고객님 명의의 상품인가요?"),
            Arrays.asList(MaskPattern.CUSTOMER_NAME, "홍길동"),
            Arrays.asList(MaskPattern.PHONE_NUMBER, "문의하실 번호가 ,001012345678번이 맞습니까? 예, 아니오로 말씀해주세요."),
            Arrays.asList(MaskPattern.PHONE_NUMBER, "전화번호가 010-7777-7777 맞나요?"),
            Arrays.asList(MaskPattern.PHONE_NUMBER, "전화번호가 01077777777 맞나요?"),
            Arrays.asList(MaskPattern.EMAIL, "이메일이 ab@mail.example 맞을까요?"),
            Arrays.asList(MaskPattern.EMAIL, "이메일이 abcd@mail.example 맞을까요?"),
            Arrays.asList(MaskPattern.EMAIL, "이메일이 ab@mail.example 또는 abcd@mail.example 맞을까요?"),
            Arrays.asList(MaskPattern.RESIDENT_REGISTRATION_NUMBER, "주민번호가 840101-0101010가 맞나요?"),
            Arrays.asList(MaskPattern.CREDIT_CARD, "카드번호가 9405-4545-4545-4231가 맞나요?"),
            Arrays.asList(MaskPattern.CREDIT_CARD, "카드번호가 9405 4545 4545 4231가 맞나요?"),
            Arrays.asList(MaskPattern.CREDIT_CARD, "카드 유효 날짜가 14/2015가 맞나요?"),
            Arrays.asList(MaskPattern.CREDIT_CARD, "카드 유효 날짜가 11/2015 가 맞나요?"),
            Arrays.asList(MaskPattern.CREDIT_CARD, "카드 유효 날짜가 14/2015 또는 11/2015 또는 10/2021가 맞나요?"),
            Arrays.asList(MaskPattern.ID, "testId")
        );
        for (List<Object> input : inputs) {
            System.out.println("input : " + input.get(1));
            System.out.println(((MaskPattern)input.get(0)).name() + " detect : " + getDetected(((MaskPattern)input.get(0)), (String) input.get(1)));
            System.out.println(((MaskPattern)input.get(0)).name() + " masking : " + getMasked(((MaskPattern)input.get(0)), (String) input.get(1)));
            System.out.println("");
        }
    }
}
