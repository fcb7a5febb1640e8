/*
 * Creates RPC service proxies over a RequestContext and hosts static helpers for types and I/O.
 * The transport constructor builds an RpcInvoker around this factory, and that invoker later reads
 * the transport back through getTransport. The helpers resolve raw classes, recognize simple
 * types, read whole streams or files into memory and close resources quietly.
 */
package com.alipay.json.proxy;

import com.alipay.android.http.core.ProxyHandler;
import com.alipay.android.http.core.RequestContext;
import com.alipay.android.http.core.RpcInvoker;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

public class ProxyFactory {

	private RequestContext transport;

	private RpcInvoker invoker;

	public ProxyFactory(RequestContext transport) {
		this.transport = transport;
		this.invoker = new RpcInvoker(this);
	}

	/**
	 * Leaves transport and invoker null, so on such an instance only the static helpers give
	 * usable results.
	 */
	public ProxyFactory() {

	}

	public Object createProxy(Class<?> externalItf) {
		return Proxy.newProxyInstance(externalItf.getClassLoader(), new Class<?>[] { externalItf },
				new ProxyHandler(transport, externalItf, invoker));
	}

	public RequestContext getTransport() {
		return this.transport;
	}

	/**
	 * Unwraps ParameterizedType until a Class remains; for example, Map<String, List<Integer>>
	 * yields Map.
	 */
	public static Class<?> getRawType(Type type) {
		Type resolvedType = type;
		while (!(resolvedType instanceof Class<?>)) {
			if (resolvedType instanceof ParameterizedType) {
				resolvedType = ((ParameterizedType) resolvedType).getRawType();
			} else {
				throw new IllegalArgumentException("TODO");
			}
		}

		return (Class<?>) resolvedType;
	}

	/**
	 * Joins lines without separators, so "a\nb" becomes "ab". Decodes with the platform default
	 * charset, returns whatever was read so far on IOException, and always closes in.
	 */
	private static String readString(final InputStream in) {
		// do not close the reader
		BufferedReader reader;
		reader = new BufferedReader(new InputStreamReader(in));

		StringBuilder result = new StringBuilder();

		try {
			for (String line = reader.readLine(); line != null; line = reader
					.readLine()) {
				result.append(line);
			}

			return result.toString();
		} catch (final IOException e) {
			return result.toString();
		} finally {
			try {
				in.close();
			} catch (final IOException e) {
			}
		}
	}

	public static byte[] readFileBytes(final File file) throws IOException {
		RandomAccessFile raf = new RandomAccessFile(file, "r");
		try {
			final long len = raf.length();

			// Casting to int changes any length above Integer.MAX_VALUE; for example, 2147483648
			// becomes -2147483648, so such a file is rejected before any buffer is allocated.
			if (len != (int) len) {
				throw new IOException("File size >= 2 GB");
			}

			final byte[] data = new byte[(int) len];
			raf.readFully(data);

			return data;
		} finally {
			raf.close();
		}
	}

	/**
	 * Reads one byte at a time until end of stream; the caller still owns in and must close it.
	 */
	public static byte[] readStreamBytes(final InputStream in)
			throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		while (true) {
			int data = in.read();
			if (data == -1) {
				break;
			}

			out.write(data);
		}

		byte[] content = out.toByteArray();
		out.close();
		return content;
	}

	/**
	 * Accepts null; an IOException on close is ignored, while runtime exceptions still propagate.
	 */
	public static void closeQuietly(Closeable closeable) {
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (IOException ioe) {
			// ignore
		}
	}

	public static boolean isSimpleType(Class<?> type) {
		return type.isPrimitive() || type.equals(String.class) || type.equals(Integer.class)
				|| type.equals(Long.class) || type.equals(Double.class) || type.equals(Float.class)
				|| type.equals(Boolean.class) || type.equals(Short.class) || type.equals(Character.class)
				|| type.equals(Byte.class) || type.equals(Void.class);
	}

}
