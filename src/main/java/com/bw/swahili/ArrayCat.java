/*
 * Treats several arrays as one concatenated sequence, skipping those whose selection flag is
 * false: length sums the selected lengths, and get subtracts each passed array's length from the
 * index. With lengths 2, 3, 4 and selection {true,false,true}, length is 6 and index 3 reads
 * arrays[2][1].
 */
package com.bw.swahili;

public class ArrayCat<T>
{
	T[][] arrays;

	public int length(boolean[] selection)
	{
		assert selection.length == arrays.length;

		int I, L;
		for(I=L=0; I<arrays.length; I++)
		{
			if (selection[I])
				L += arrays[I].length;
		}
		return L;
	}

	public T get(int index, boolean[] selection)
	{
		assert index >= 0;
		assert index < length(selection);

		int L = 0;
		for(int I=0; I<arrays.length; I++)
		{
			if (selection[I])
			{
				if (index < L + arrays[I].length)
					return arrays[I][index - L];
				else
					L += arrays[I].length;
			}
		}
		return null;
	}

	public ArrayCat(T[][] _arrays)
	{
		assert(_arrays != null);
		assert(_arrays.length > 0);
		arrays = _arrays.clone();
	}
}
