package com.dev.func.common;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.StringTokenizer;

public class ObjectUtil {
    public static final String PARSING_FIRST_GUBUN 	= ",";
    public static final String PARSING_SECOND_GUBUN = ":";	

    
    /**
     * 배열에 키가 포함되어 있는지 여부를 리턴 
     */
    public static boolean isField(String[] field, String key) {
    	// key is dereferenced only when field has elements. A null key then throws.
    	if(field==null) return false;
    	boolean isField = false;
    	for(int i=0; i < field.length; i++) {
    		if(key.equals(field[i])) {
    			isField = true;
    			break;
    		}
    	}
    	return isField;
    }    
    
    /**
     * 문자 Tokenizer 배열로 리턴
     * @param data 문자데이터
     * @param cutData 구분 문자
     * @return String[] 배열데이터
     */ 
    public static String[] valueStringTokenizerReArray(String data, String cutData) {
		String[] reData = null;
		// Empty data gives null, not an empty array. cutData is a set of delimiter characters, and
		// runs of them yield no empty tokens: "a,,b" split on "," gives {"a","b"}.
		if(!"".equals(data)) {
			StringTokenizer st = new StringTokenizer(data, cutData);
			int num = st.countTokens();
			reData = new String[num];				
			for(int i=0; i< num; i++) {					
				reData[i] = st.nextToken();
			}
		}
    	return reData;
    }
    
    /**
     * 문자열 배열을 구분 문자로 이어 붙여 리턴
     * @param arrayData 문자열 배열
     * @param gubunData 구분 문자
     * @return String 파싱된 문자열
     */
    public static String valueTokenizerReArrayString(String[] arrayData, String gubunData) {
    	
    	if(arrayData == null || arrayData.length < 1) return "";
    	
    	StringBuffer sb = new StringBuffer();
    	
    	// The separator follows every element, including the last: {"a","b"} joined with "," gives
    	// "a,b,".
    	for(String data:arrayData) {
    		sb.append(data).append(gubunData);
    	};
    	return sb.toString();
    }
    
    /**
     * <pre>
     * 맵의 값을 이름이 일치하는 메소드로 객체에 복사
     * </pre>
     * @param dataClass
     * @param copyClass
     * @param gubun
     */
    public static Object getObjectCopyData(Map<String, Object> dataClass, Object copyClass, String gubun) {
        
        try {
            Method [] ma = copyClass.getClass().getMethods();
            
            for ( Method m : ma) {               

                // Matching ignores case, so gubun "set" with key "userId" reaches setUserId. Every
                // public method, inherited ones included, takes the first key that matches. A
                // mismatch in argument count or type ends the whole copy with a RuntimeException.
                String mathodName = m.getName().toLowerCase();
                
                for(Iterator<String> itr = dataClass.keySet().iterator();itr.hasNext();) {
                    String key = itr.next();
                    Object value = dataClass.get(key);
                    
                    String targetMethod = ( gubun + key ).toLowerCase();
                    
                    if ( mathodName.equals(targetMethod) ) {
                        m.invoke(copyClass, value);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } 
        return copyClass;
    }  
    
    /**
     * <pre>
     *  객체에서 복사 한다. 
     * </pre>
     * @param dataClass
     * @param copyMapClass  (key 는 복사된 객체 변수명 , value는  복사 객체 값입니다. )
     * @param gubun (get)
     */
    public static Map<String, Object> getObjectCopyMapData(Object dataClass, Map<String, Object> copyMapClass, String gubun) {
        
        try {
            
            if ( dataClass == null ) {
                return null;
            }
            
            Method [] ma = dataClass.getClass().getMethods();
            
            
            for ( Method m : ma ) {
                String mathodName = m.getName().toLowerCase();
                
                // gubun must be lowercase and start the name. The key is the name minus
                // gubun, so with "get" the method getClass gives key "class". Every matching
                // method is invoked with no arguments.
                if ( mathodName.startsWith(gubun) ) {
                    copyMapClass.put ( mathodName.substring(gubun.length(), mathodName.length()), m.invoke(dataClass));             
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } 
        return copyMapClass;
    }    
    
    
    /**
     * <pre>
     *  객체에 명명된 메소드에서 지정된 데이터를 넘겨 줍니다.
     *  		
     * </pre>
     * @param dataClass
     * @param methodName get이 제외된 이름 값을 넣어 줍니다..
     * @return String
     */
    public static String getObjectMethodDataReturn(Object dataClass, String methodName) {
    	String returObject = null;

    	try {
    		
    		if ( dataClass == null ) {
    			return null;
    		}
    		
    		Method [] ma = dataClass.getClass().getMethods();
    		
    		for ( Method m : ma ) {
    			String mathodName = m.getName();
    			
    			// The name must match exactly, including case. A non-String result fails the cast
    			// and surfaces as a RuntimeException. No matching method returns null.
    			if ( mathodName.equals("get" + methodName)  ) {
    				returObject = (String) m.invoke(dataClass) ;
    				break;
    			}
    		}
    	} catch (Exception e) {
    		throw new RuntimeException(e);
    	} 
    	
    	return returObject;
    }    
    
    
    /**
     * <pre>
     *  객체에 명명된 메소드에 지정된 데이터를 넣어줍니다.
     *  		
     * </pre>
     * @param dataClass
     * @param methodName set이 제외된 이름 값을 넣어 줍니다..
     * @return Object
     */
    public static Object setObjectCopyDataReturn(Object dataClass, String methodName, String value) {
    	
    	try {
    		
    		if ( dataClass == null ) {
    			return null;
    		}
    		
    		Method [] ma = dataClass.getClass().getMethods();
    		
    		for ( Method m : ma ) {
    			String mathodName = m.getName();
    			
    			// Only the first method with this name in getMethods order is invoked, and its
    			// parameter must accept a String.
    			if ( mathodName.equals("set" + methodName)  ) {
    				m.invoke(dataClass, value);
    				break;
    			}
    		}
    		
    	} catch (Exception e) {
    		throw new RuntimeException(e);
    	} 
    	return dataClass;
    }   
    
    /**
     * 문자 배열형태를 하나의 문자로 붙여준다.
     * @param array 문자 배열
     * @return String 
     */ 
    public static String getStringArrayData(String ... array) {
    	
    	// Null or empty input gives null. Null elements are appended as "null".
    	if ( Objects.isNull(array) ) return null;
    	
    	if(array != null && array.length < 1) return null;
    	
    	StringBuffer sb = new StringBuffer();
    	
    	for(int i=0; i< array.length; i++) {
    		sb.append(array[i]);
    	}
		   	
	   	return sb.toString();
    }     
    
}
