/*
 * Packs codewords into a bit array of 12-bit character values: the first codeword gives only its
 * right character, and each later codeword gives its left character and then its right one.
 */
package codec;

import java.util.List;

import bits.BitArray;

final class BitEncoder {
    BitEncoder() {
    }

    // Writes every character value as 12 bits, most significant bit first.
    static BitArray encode(List<Codeword> codewords) {
        // Counts values as 2n-1. With 3 codewords this is 5 values, or 60 bits, and it drops to 4
        // values, or 48 bits, when the last right character is null.
        int size = codewords.size() * 2 - 1;
        if (codewords.get(codewords.size() - 1).getRightChar() == null) {
            size--;
        }
        BitArray bitArray = new BitArray(size * 12);
        int pos = 0;
        // Reading get(0) here, and get(size - 1) above, needs a non-empty list.
        int num = codewords.get(0).getRightChar().getValue();
        for (int j = 11; j >= 0; j--) {
            if (((1 << j) & num) != 0) {
                bitArray.set(pos);
            }
            pos++;
        }
        for (int i = 1; i < codewords.size(); i++) {
            Codeword codeword = codewords.get(i);
            int num2 = codeword.getLeftChar().getValue();
            for (int j2 = 11; j2 >= 0; j2--) {
                if (((1 << j2) & num2) != 0) {
                    bitArray.set(pos);
                }
                pos++;
            }
            if (codeword.getRightChar() != null) {
                int num3 = codeword.getRightChar().getValue();
                for (int j3 = 11; j3 >= 0; j3--) {
                    if (((1 << j3) & num3) != 0) {
                        bitArray.set(pos);
                    }
                    pos++;
                }
            }
        }
        return bitArray;
    }
}
