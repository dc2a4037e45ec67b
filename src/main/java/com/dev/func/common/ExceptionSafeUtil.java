package com.dev.func.common;

import java.util.function.Supplier;

public class ExceptionSafeUtil {

	/**
	 * 예외처리
	 * @param chainSupplier 람다 함수
	 * @param exceptionSupplier 예외 발생시 대신 던질 예외를 만드는 람다 함수
	 * @return chainSupplier 결과
	 */
	public static <R, X extends Throwable> R eval(Supplier<R> chainSupplier, Supplier<? extends X> exceptionSupplier)
			throws X {
		// Only Exception is caught, so Errors pass through. The original exception is dropped in
		// favour of the supplied one.
		try {
			return chainSupplier.get();
		} catch (Exception e) {
			throw exceptionSupplier.get();
		}
	}

	/**
	 * 예외처리 null 포함 safe 처리
	 */
	public static <R, X extends Throwable> R evalEvenNull(Supplier<R> chainSupplier, Supplier<? extends X> exceptionSupplier) throws X {
		try {
			R result = chainSupplier.get();
			if (result == null) {
				throw exceptionSupplier.get();
			}
			return result;
		} catch (Exception e) {
			throw exceptionSupplier.get();
		}
	}

	/**
	 * Null results are returned as is; only exceptions yield the replacer.
	 */
	public static <R> R replace(Supplier<R> chainSupplier, R replacer) {
		try {
			return chainSupplier.get();
		} catch (Exception e) {
			return replacer;
		}
	}

	/**
	 * A null result or any Exception both yield the replacer.
	 */
	public static <R> R replaceEvenNull(Supplier<R> chainSupplier, R replacer) {
		try {
			R result = chainSupplier.get();
			if (result == null) {
				return replacer;
			}
			return result;
		} catch (Exception e) {
			return replacer;
		}
	}

}
