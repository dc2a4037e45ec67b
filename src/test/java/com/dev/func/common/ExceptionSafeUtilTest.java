/*
 * Checks the four wrappers around a Supplier. eval and evalEvenNull rethrow a failure as the
 * exception built by the given factory, while replace and replaceEvenNull return a fallback value
 * instead. The EvenNull forms also treat a null result as a failure.
 */
package com.dev.func.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.function.Supplier;

import org.junit.jupiter.api.Test;

public class ExceptionSafeUtilTest {

	/**
	 * Two suppliers reused across the assertions: one yields null, and the other always throws.
	 */
	private static final Supplier<String> NULL = () -> null;
	private static final Supplier<String> FAIL = () -> { throw new IllegalStateException(); };

	@Test
	public void evalsAndReplaces() {
		assertEquals("ok", ExceptionSafeUtil.eval(() -> "ok", IllegalArgumentException::new));
		assertNull(ExceptionSafeUtil.eval(NULL, IllegalArgumentException::new));
		assertThrows(IllegalArgumentException.class, () -> ExceptionSafeUtil.eval(FAIL, IllegalArgumentException::new));
		assertThrows(IllegalArgumentException.class, () -> ExceptionSafeUtil.evalEvenNull(NULL, IllegalArgumentException::new));
		assertEquals("ok", ExceptionSafeUtil.evalEvenNull(() -> "ok", IllegalArgumentException::new));
		assertNull(ExceptionSafeUtil.replace(NULL, "r"));
		assertEquals("r", ExceptionSafeUtil.replace(FAIL, "r"));
		assertEquals("r", ExceptionSafeUtil.replaceEvenNull(NULL, "r"));
		assertEquals("ok", ExceptionSafeUtil.replaceEvenNull(() -> "ok", "r"));
	}

	@Test
	public void errorsPassThrough() {
		// An AssertionError escapes replace instead of being turned into the fallback.
		assertThrows(AssertionError.class, () -> ExceptionSafeUtil.replace(() -> { throw new AssertionError(); }, "r"));
	}
}
