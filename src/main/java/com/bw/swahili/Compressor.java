/*
 * A chain of links, ending in a no-argument link whose f returns its input, maps a compact index
 * range onto one with gaps. Each link's f passes R to next.f(R) below N and to next.f(R+1)
 * otherwise, so each link skips one value. collect lists those skipped values, innermost link
 * first.
 */
package com.bw.swahili;

import java.util.Vector;

public class Compressor
{
	int N;
	Compressor next;

	public Compressor()
	{
		N = 0;
		next = null;
	}

	public Compressor(int _N, Compressor _next)
	{
		assert _next != null;
		N = _N;
		next = _next;
	}
	
	/**
	 * With links N=1, then N=3, then the terminal link, f maps 0, 1, 2 to 0, 2, 4, and collect
	 * gives 3, 1.
	 */
	public int f(int R)
	{
		if (next != null)
		{
			assert next != null;

			if (R < N)
				R = next.f(R);
			else
				R = next.f(R+1);
		}
		return R;
	}

	public Vector<Integer> collect()
	{
		return collect(new Vector<Integer>());
	}

	public Vector<Integer> collect(Vector<Integer> V)
	{
		assert V != null;

		if (next != null)
		{
			next.collect(V);
			V.add(next.f(N));
		}
		return V;
	}

	/**
	 * Returns the number of values written: the terminal link returns 0, and each outer link
	 * writes at the position its inner link returned.
	 */
	public int collect(int[] V)
	{
		assert V != null;

		int R = -1;
		if (next != null)
		{
			R = next.collect(V);
			V[R] = next.f(N);
		}
		
		return R+1;
	}

}
